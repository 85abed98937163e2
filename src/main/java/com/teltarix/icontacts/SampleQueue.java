/*
 * Declares readiness, skipping, reading into a decoder input buffer and error reporting for a
 * sample source.
 */
package com.teltarix.icontacts;

public interface SampleQueue {
     boolean isReady();

     int skipData(long j);

    public int readData(KeyHandle keyHandle, DecoderInputBuffer decoderInputBuffer, int i);

    void maybeThrowError() ;
}
