/*
 * Wraps a codec failure with a message naming the decoder input, or null, and keeps MediaCodec
 * diagnostic info when MediaUtil.SDK_INT is at least 21 and the cause is a CodecException.
 */
package com.teltarix.icontacts;

import android.media.MediaCodec;

public class DecoderException extends Exception {
    public final String diagnosticInfo;

    public DecoderException(IllegalStateException codecException, DecoderInput decoderInputBuffer) {
        super("Decoder failed: " + (decoderInputBuffer == null ? null : decoderInputBuffer.name), codecException);
        this.diagnosticInfo = MediaUtil.SDK_INT >= 21 && (codecException instanceof MediaCodec.CodecException) ? ((MediaCodec.CodecException) codecException).getDiagnosticInfo() : null;
    }
}
