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
        ModuleRegistry.register("media3.datasource");
    }

    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, int flags) {
        this(uri, absoluteStreamPosition - position, Collections.emptyMap(), position, length, flags);
    }

    @Override
    public final String toString() {
        String strValueOf = String.valueOf(this.uri);
        long position = this.position;
        long length = this.length;
        int flags = this.flags;
        StringBuilder sb = new StringBuilder("DataSpec[GET ");
        sb.append(strValueOf);
        sb.append(", ");
        sb.append(position);
        sb.append(", ");
        sb.append(length);
        sb.append(", ");
        sb.append((Object) null);
        sb.append(", ");
        return StringBuilders.finish(sb, flags, "]");
    }

    public DataSpec(Uri uri, long uriPositionOffset, Map httpRequestHeaders, long position, long length, int flags) {
        long absoluteStreamPosition = uriPositionOffset + position;
        boolean validLength = true;
        Checks.checkArgument(absoluteStreamPosition >= 0);
        Checks.checkArgument(position >= 0);
        // Length must be positive or -1 (unset)
        if (length <= 0) {
            if (length == -1) {
                length = -1;
            } else {
                validLength = false;
            }
        }
        Checks.checkArgument(validLength);
        this.uri = uri;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
        this.position = position;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.length = length;
        this.flags = flags;
    }
}
