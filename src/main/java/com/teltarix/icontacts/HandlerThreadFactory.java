/*
 * Creates HandlerThreads named from a fixed codec-queueing prefix and the index given at
 * construction.
 */
package com.teltarix.icontacts;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements ThreadSupplier {
    public final int index;

    public HandlerThreadFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object createThread() {
        return new HandlerThread(StringUtil.appendNumber(this.index, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
