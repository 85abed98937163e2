package com.teltarix.icontacts;

import java.io.UnsupportedEncodingException;

/**
 * Unchecked exception carrying a message or an UnsupportedEncodingException cause.
 */
public final class EncodingException extends RuntimeException {
	public EncodingException(final UnsupportedEncodingException ex) {
		super(ex);
	}

	public EncodingException(final String s) {
		super(s);
	}

	public EncodingException() {
	}
}
