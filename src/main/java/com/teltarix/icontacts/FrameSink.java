/*
 * Declares a named, closable sink that writes ByteBuffer frames to a channel.
 */
package com.teltarix.icontacts;

import java.nio.ByteBuffer;

public interface FrameSink{
    void writeFrame(Channel channel, ByteBuffer byteBuffer, long j, WriteCallback writeCallback);

    String getName();

    void close();
}
