/*
 * Builds an Android AudioTrack from format values fixed at construction: sample rate, channel
 * mask, encoding, buffer size and offload mode. createAudioTrack chooses one of three construction
 * paths by MediaUtil.SDK_INT, takes the audio attributes from the AudioTrackOptions it receives,
 * then checks the new track's state. Both kinds of failure, arguments the platform rejects and a
 * track that does not initialize, surface as an AudioTrackInitException that carries these same
 * format values.
 */
package com.teltarix.icontacts;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioTrackFactory {
    public final TrackFormat audioCapabilities;
    public final int bufferSize;
    public final int channelConfig;
    public final int encoding;
    /**
     * Offloaded playback is requested only when this equals 1.
     */
    public final int offloadMode;
    public final int outputMode;
    public final int sampleRate;
    public final int streamType;
    public final TunnelingConfig tunnelingConfig;

    public AudioTrackFactory(TrackFormat audioCapabilities, int streamType, int offloadMode, int outputMode, int sampleRate, int channelConfig, int encoding, int bufferSize, TunnelingConfig tunnelingConfig) {
        this.audioCapabilities = audioCapabilities;
        this.streamType = streamType;
        this.offloadMode = offloadMode;
        this.outputMode = outputMode;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.encoding = encoding;
        this.bufferSize = bufferSize;
        this.tunnelingConfig = tunnelingConfig;
    }

    public final AudioTrack createAudioTrack(AudioTrackOptions audioTrackOptions, int sessionId) throws AudioTrackInitException {
        AudioTrack audioTrack;
        int offloadMode = this.offloadMode;
        try {
            int sdkInt = MediaUtil.SDK_INT;
            int encoding = this.encoding;
            int channelConfig = this.channelConfig;
            int sampleRate = this.sampleRate;
            if (sdkInt >= 29) {
                AudioFormat build = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(encoding).build();
                // The options' attributes holder is created on first use and reused afterwards;
                // its value is cast to AudioAttributes.
                if (audioTrackOptions.platformAttributes == null) {
                    audioTrackOptions.platformAttributes = new StateRunnable();
                }
                AudioAttributes audioAttributes = (AudioAttributes) audioTrackOptions.platformAttributes.value;
                AudioTrackCompat.prepare();
                audioTrack = AudioTrackCompat.configure(AudioTrackCompat.newBuilder().setAudioAttributes(audioAttributes).setAudioFormat(build)).setBufferSizeInBytes(this.bufferSize).setSessionId(sessionId).setOffloadedPlayback(offloadMode == 1).build();
            } else if (sdkInt < 21) {
                // Calling getClass() makes null options throw NullPointerException here, as the
                // other paths do when they dereference them.
                audioTrackOptions.getClass();
                if (sessionId == 0) {
                    audioTrack = new AudioTrack(3, this.sampleRate, this.channelConfig, this.encoding, this.bufferSize, 1);
                } else {
                    audioTrack = new AudioTrack(3, this.sampleRate, this.channelConfig, this.encoding, this.bufferSize, 1, sessionId);
                }
            } else {
                if (audioTrackOptions.platformAttributes == null) {
                    audioTrackOptions.platformAttributes = new StateRunnable();
                }
                AudioAttributes audioAttributes2 = (AudioAttributes) audioTrackOptions.platformAttributes.value;
                AudioFormat build2 = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(encoding).build();
                audioTrack = new AudioTrack(audioAttributes2, build2, this.bufferSize, 1, sessionId);
            }
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            throw new AudioTrackInitException(0, this.sampleRate, this.channelConfig, this.bufferSize, this.audioCapabilities, offloadMode == 1, e);
        }
        // A constructed track can still be unusable: any state other than 1
        // (AudioTrack.STATE_INITIALIZED) releases the track, ignoring release errors, and throws
        // with the observed state.
        int state = audioTrack.getState();
        if (state != 1) {
            try {
                audioTrack.release();
            } catch (Exception ignored) {
            }
            throw new AudioTrackInitException(state, this.sampleRate, this.channelConfig, this.bufferSize, this.audioCapabilities, offloadMode == 1, null);
        }
        return audioTrack;
    }
}
