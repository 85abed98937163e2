/*
 * Holds a request's URL, HeaderSet and string tag in final fields that the constructor sets once.
 */
package com.teltarix.icontacts;

import java.net.URL;

public final class UrlRequestData {
    public final HeaderSet headers;
    public final String tag;
    public final URL url;

    public UrlRequestData(URL url, HeaderSet headers, String str) {
        this.url = url;
        this.headers = headers;
        this.tag = str;
    }
}
