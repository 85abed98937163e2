/*
 * Writes a time range into a metrics builder as two long fields, "startMs" as field 1 and "endMs"
 * as field 2.
 */
package com.teltarix.icontacts;

import java.io.IOException;

public final class TimeRangeEncoder implements MetricsConfigurer {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final NativeLoader START_MS_KEY;
    public static final NativeLoader END_MS_KEY;

    static {
        DescriptorBuilder startBuilder = NativeLoader.builder("startMs");
        FieldTag startTag = FieldTag.newTag();
        // Field numbers are set before each descriptor is built, so each key carries its number.
        startTag.number = 1;
        START_MS_KEY = DescriptorFactory.create(startTag, startBuilder);
        DescriptorBuilder endBuilder = NativeLoader.builder("endMs");
        FieldTag endTag = FieldTag.newTag();
        endTag.number = 2;
        END_MS_KEY = DescriptorFactory.create(endTag, endBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeRange range = (TimeRange) obj;
        MetricsBuilder builder = (MetricsBuilder) obj2;
        // The first argument must be a TimeRange and the second a MetricsBuilder, or the casts
        // throw.
        builder.addLong(START_MS_KEY, range.startMs);
        builder.addLong(END_MS_KEY, range.endMs);
    }
}
