/*
 * Orders VideoDecoderSupport entries by feeding their fields into a comparison chain in a fixed
 * order. The order is hardware support, bit count, frame-rate support, format validity, codec
 * index under ValueOrdering, preferred hardware, then preferred software. The result of the final
 * chain step is returned.
 */
package com.teltarix.icontacts;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    /**
     * Shared instance; compare keeps no state between calls.
     */
    public static final ItemComparator INSTANCE = new ItemComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be VideoDecoderSupport, or these casts throw ClassCastException.
        VideoDecoderSupport videoDecoderSupport = (VideoDecoderSupport) obj;
        VideoDecoderSupport videoDecoderSupport2 = (VideoDecoderSupport) obj2;
        CompareChain chain = CompareChain.START.compareBooleans(videoDecoderSupport.isHardwareSupported,
                videoDecoderSupport2.isHardwareSupported);

        chain = chain.compareInts(videoDecoderSupport.bitCount, videoDecoderSupport2.bitCount)
                .compareBooleans(true, true).compareBooleans(videoDecoderSupport.isFrameRateSupported,
                        videoDecoderSupport2.isFrameRateSupported);

        chain = chain.compareBooleans(videoDecoderSupport.isFormatValid, videoDecoderSupport2.isFormatValid);

        CompareChain withCodec = chain.compareUsing(videoDecoderSupport.codecIndex, videoDecoderSupport2.codecIndex,
                ValueOrdering.INSTANCE);
        boolean otherPreferredHardware = videoDecoderSupport2.isPreferredHardware;
        boolean preferredHardware = videoDecoderSupport.isPreferredHardware;
        CompareChain withHardware = withCodec.compareBooleans(preferredHardware, otherPreferredHardware);

        CompareChain withSoftware = withHardware.compareBooleans(videoDecoderSupport.isPreferredSoftware,
                videoDecoderSupport2.isPreferredSoftware);
        // Codec rank enters the chain only when the first argument has both its preferred-hardware
        // and preferred-software flags set.
        if (preferredHardware && videoDecoderSupport.isPreferredSoftware) {
            withSoftware = withSoftware.compareInts(videoDecoderSupport.codecRank, videoDecoderSupport2.codecRank);
        }
        return withSoftware.result();
    }
}
