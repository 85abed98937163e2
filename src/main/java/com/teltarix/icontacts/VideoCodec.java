/*
 * Declares the operations a MediaCodec-style wrapper must offer: index-based input and output
 * buffer handling, output release, changes to the surface and parameters, and start and flush.
 */
package com.teltarix.icontacts;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface VideoCodec {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    void flush();

    ByteBuffer getInputBuffer(int i);

    MediaFormat getOutputFormat();

    ByteBuffer getOutputBuffer(int i);

    boolean isRunning();

    void queueInputBuffer(int i, int i2, long j, int i3);

    void queueSecureInputBuffer(int i, CryptoInfo cryptoInfo, long j);

    void releaseOutput(int i);

    void setOutputSurface(Surface surface);

    /**
     * The indexes here and in setPresentationTime are output buffer indexes, as returned by
     * dequeueOutputBufferIndex.
     */
    void setOutputEnabled(int outputBufferIndex, boolean enabled);

    void setParameters(Bundle bundle);

    void setPresentationTime(int outputBufferIndex, long newPresentationTimeUs);

    void start();
}
