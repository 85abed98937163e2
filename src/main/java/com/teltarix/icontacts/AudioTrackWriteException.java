/*
 * Exception for a failed AudioTrack write, carrying the error code, the audio format involved and
 * whether the caller may retry.
 */
package com.teltarix.icontacts;

public final class AudioTrackWriteException extends Exception {
    public final int errorCode;
    public final AudioCapabilities format;
    public final boolean recoverable;

    public AudioTrackWriteException(int errorCode, AudioCapabilities format, boolean recoverable) {
        super(MessageFormatter.concat("AudioTrack write failed: ", errorCode));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
