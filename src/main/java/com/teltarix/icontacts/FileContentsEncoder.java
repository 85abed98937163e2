/*
 * Writes a file entry's name and contents into a metrics builder under the keys "filename" and
 * "contents".
 */
package com.teltarix.icontacts;

import java.io.IOException;

public final class FileContentsEncoder implements MetricsConfigurer {
    public static final FileContentsEncoder INSTANCE = new FileContentsEncoder();
    public static final NativeLoader FILENAME_KEY = NativeLoader.of("filename");
    public static final NativeLoader CONTENTS_KEY = NativeLoader.of("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a FileEntryImpl and the second a MetricsBuilder, or the casts
        // throw.
        FileEntryImpl entry = (FileEntryImpl) ((FileEntry) obj);
        MetricsBuilder builder = (MetricsBuilder) obj2;
        builder.addObject(FILENAME_KEY, entry.filename);
        builder.addObject(CONTENTS_KEY, entry.contents);
    }
}
