/*
 * Declares the scaling contract that sample-size strategies implement and a shared set of
 * SampleSizeStrategy instances, each built from its own mode number. strategyKey is a load option
 * keyed by the given string whose default value is defaultStrategy.
 */
package com.teltarix.icontacts;

public abstract class DownsampleStrategies {
    public static final SampleSizeStrategy atLeast = new SampleSizeStrategy(4);
    public static final SampleSizeStrategy atMost;
    public static final SampleSizeStrategy memoryEfficient;
    public static final SampleSizeStrategy highestQuality;
    public static final SampleSizeStrategy defaultStrategy;
    public static final LoadOption strategyKey;
    public static final boolean enabled;

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

    public abstract int getSampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

    static {
        atMost = new SampleSizeStrategy(2);
        memoryEfficient = new SampleSizeStrategy(3);
        highestQuality = new SampleSizeStrategy(5);
        // This is the same instance as memoryEfficient, so an identity comparison against either
        // one matches.
        defaultStrategy = memoryEfficient;
        strategyKey = LoadOption.withDefault(defaultStrategy, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        enabled = true;
    }
}
