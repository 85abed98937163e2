/*
 * Scores one video track against decoder selection parameters, computing every result once in the
 * constructor into final fields. The constructor derives format checks, the MIME type's position
 * in params.preferredMimeTypes, a fixed codec rank and bit tests on supportFlags, then combines
 * them into supportLevel 0, 1 or 2. getSupportLevel returns that level, and isCompatibleWith pairs
 * candidates with equal MIME types and matching preference flags.
 */
package com.teltarix.icontacts;

public final class VideoDecoderSupport extends TrackCandidate {
    public final int bitCount;
    public final int bitrate;
    public final int codecIndex;
    public final int codecRank;
    public final SelectionParams decoderInfo;
    public final boolean isFormatValid;
    public final boolean isFrameRateSupported;
    public final boolean isHardwareSupported;
    public final boolean isPreferredHardware;
    public final boolean isPreferredSoftware;
    public final int pixelCount;
    public final int supportLevel;

    public VideoDecoderSupport(int groupIndex, MediaTrackGroup group, int trackIndex, SelectionParams params, int supportFlags, boolean withinLimits) {
        super(groupIndex, group, trackIndex);
        this.decoderInfo = params;
        // Flag bits required for the highest support level
        int adaptiveMask = params.allowNonSeamlessAdaptation ? 24 : 16;
        this.isFrameRateSupported = withinLimits && format.frameRate <= 2.14748365E9f;
        TrackFormat info = format;
        this.isFormatValid = withinLimits
                && (info.width == -1 || info.width >= 0)
                && (info.height == -1 || info.height >= 0)
                && (info.frameRate == -1.0f || info.frameRate >= 0.0f)
                && (info.bitrate == -1 || info.bitrate >= 0);
        this.isHardwareSupported = ConfigRegistry.isSupported(supportFlags, false);
        this.bitrate = format.bitrate;
        int width = format.width;
        this.pixelCount = (width == -1 || format.height == -1) ? -1 : width * format.height;
        this.bitCount = Integer.bitCount(0);
        int index = 0;
        // Finds the first position of format.mimeType in preferredMimeTypes; a null or unlisted
        // type gives Integer.MAX_VALUE. With preferences video/hevc then video/avc, an avc track
        // gets 1.
        while (true) {
            if (index >= params.preferredMimeTypes.size()) {
                index = Integer.MAX_VALUE;
                break;
            }
            String str = format.mimeType;
            if (str != null && str.equals(params.preferredMimeTypes.get(index))) {
                break;
            }
            index++;
        }
        this.codecIndex = index;
        // 384 is 256 plus 128, so this is true only with bit 128 set and bit 256 clear: flags 128
        // give true, 384 give false.
        this.isPreferredHardware = (supportFlags & 384) == 128;
        this.isPreferredSoftware = (supportFlags & 64) == 64;
        String mimeType = format.mimeType;
        // Ranks by exact MIME type: dolby-vision 5, av01 4, hevc 3, vp9 2, avc 1, null or other 0;
        // av01 keeps the starting 4 because its kind skips every branch.
        int rank = 4;
        if (mimeType == null) {
            rank = 0;
        } else {
            int kind;
            switch (mimeType) {
                case "video/dolby-vision":
                    kind = 0;
                    break;
                case "video/av01":
                    kind = 1;
                    break;
                case "video/hevc":
                    kind = 2;
                    break;
                case "video/x-vnd.on2.vp9":
                    kind = 3;
                    break;
                case "video/avc":
                    kind = 4;
                    break;
                default:
                    kind = -1;
                    break;
            }
            if (kind == 0) {
                rank = 5;
            } else if (kind != 1) {
                if (kind == 2) {
                    rank = 3;
                } else if (kind == 3) {
                    rank = 2;
                } else if (kind == 4) {
                    rank = 1;
                } else {
                    rank = 0;
                }
            }
        }
        this.codecRank = rank;
        // Level 0 when support fails under exceedCapabilities, or when the frame rate check fails
        // with exceedConstraints off. Level 2 needs support with exceedCapabilities off, valid
        // format and frame rate, known bitrate and an adaptiveMask bit; otherwise 1.
        int level = 1;
        if (!ConfigRegistry.isSupported(supportFlags, params.exceedCapabilities)) {
            level = 0;
        } else if (this.isFrameRateSupported || params.exceedConstraints) {
            if (ConfigRegistry.isSupported(supportFlags, false) && this.isFormatValid && this.isFrameRateSupported
                    && format.bitrate != -1 && (adaptiveMask & supportFlags) != 0) {
                level = 2;
            }
        } else {
            level = 0;
        }
        this.supportLevel = level;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public final boolean isCompatibleWith(TrackCandidate other) {
        // other must be a VideoDecoderSupport, or this cast throws ClassCastException.
        VideoDecoderSupport otherSupport = (VideoDecoderSupport) other;
        if (AndroidUtil.areEqual(format.mimeType, otherSupport.format.mimeType)) {
            if (this.isPreferredHardware == otherSupport.isPreferredHardware
                    && this.isPreferredSoftware == otherSupport.isPreferredSoftware) {
                return true;
            }
        }
        return false;
    }
}
