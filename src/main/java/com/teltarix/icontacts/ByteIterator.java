/*
 * Walks a ByteString one byte at a time from index zero. The size is read once when the iterator
 * is built. nextByte advances position and throws NoSuchElementException once every byte has been
 * returned.
 */
package com.teltarix.icontacts;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIteratorBase {
	public int position = 0;
	public final int size;
	public final ByteString bytes;

	public ByteIterator(ByteString byteString) {
		super(1);
		this.bytes = byteString;
		this.size = byteString.size();
	}

	@Override
	public boolean hasNext() {
		return position < size;
	}

	@Override
	public byte nextByte() {
		int current = this.position;
		if (current < size) {
			this.position = current + 1;
			return bytes.byteAt(current);
		}
		throw new NoSuchElementException();
	}
}
