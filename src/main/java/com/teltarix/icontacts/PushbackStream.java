/*
 * Input stream over a parcel file descriptor with one byte of pushback. Its close first releases
 * the owner's parcel connection and then closes the stream itself.
 */
package com.teltarix.icontacts;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class PushbackStream extends PushbackInputStream {
  public final AdapterHolder owner;

  public PushbackStream(AdapterHolder holder, ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream) {
    super(autoCloseInputStream, 1);
    this.owner = holder;
  }

  @Override
  public final synchronized void close() throws IOException {
    ParcelConnection.release((ParcelConnection) this.owner.connection);
    super.close();
  }
}
