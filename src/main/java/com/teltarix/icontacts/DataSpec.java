/*
 * Immutable description of a read: a URI, a position within it, a length, request headers and
 * flags. The main constructor checks the arguments and copies the headers. The short constructor
 * takes an absolute position and converts it into an offset for the main one. The length must be
 * positive or -1.
 */
package com.teltarix.icontacts;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int DEFAULT_FLAGS = 0;
    public final int flags;
    public final long length;
    public final Map httpRequestHeaders;

    public final long absoluteStreamPosition;
    public final long position;
    public final Uri uri;

    static {
        // Runs once, when the class is first loaded.
        ModuleRegistry.register("media3.datasource");
    }

    public DataSpec(Uri uri, long j, long j2, long j3, int i) {
        // The first long is the absolute position. Passing j - j2 as the offset makes the main
        // constructor's sum give j back: j=1000 and j2=200 give offset 800 and absolute position
        // 1000.
        this(uri, j - j2, Collections.emptyMap(), j2, j3, i);
    }

    @Override
    public final String toString() {
        String strValueOf = String.valueOf(this.uri);
        long j = this.position;
        long j2 = this.length;
        int i = this.flags;
        StringBuilder sb = new StringBuilder("DataSpec[GET ");
        sb.append(strValueOf);
        sb.append(", ");
        sb.append(j);
        sb.append(", ");
        sb.append(j2);
        sb.append(", ");
        // A literal null is appended, so this slot of the text always reads "null".
        sb.append((Object) null);
        sb.append(", ");
        return StringBuilders.finish(sb, i, "]");
    }

    public DataSpec(Uri uri, long j, Map map, long j2, long j3, int i) {
        long j4 = j + j2;
        boolean validLength = true;
        // The absolute position and the position must both be non-negative. A negative offset is
        // allowed as long as the sum is not negative, as with offset -50 and position 100.
        Checks.checkArgument(j4 >= 0);
        Checks.checkArgument(j2 >= 0);
        // Length must be positive or -1 (unset)
        if (j3 <= 0) {
            // -1 passes unchanged. Zero or any other negative value fails the check below.
            if (j3 == -1) {
                j3 = -1;
            } else {
                validLength = false;
            }
        }
        Checks.checkArgument(validLength);
        this.uri = uri;
        // Copied into a new map before wrapping, so later changes to the caller's map don't show
        // here.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(map));
        this.position = j2;
        this.absoluteStreamPosition = j4;
        this.length = j3;
        this.flags = i;
    }
}
