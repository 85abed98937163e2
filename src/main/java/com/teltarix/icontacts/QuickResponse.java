/*
 * Plain value pair of a quick response's row id and its message text; both fields are public and
 * mutable.
 */
package com.teltarix.icontacts;

/**
 * A quick-response message kept by ContactDbHelper: its row id and its text.
 */
public class QuickResponse {
    public String id;
    public String text;

    public QuickResponse(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
