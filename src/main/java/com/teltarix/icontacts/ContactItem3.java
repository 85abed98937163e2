package com.teltarix.icontacts;

/**
 * A quick-response message kept by ContactDbHelper: its row id and its text.
 */
public class ContactItem3 {
    public String id;
    public String text;

    public ContactItem3(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
