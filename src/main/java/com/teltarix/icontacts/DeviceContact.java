/*
 * Adds the provider fields to ContactItem. All are strings as read from the cursor, so starred is
 * compared with "1" rather than as a number.
 */
package com.teltarix.icontacts;

/**
 * A contact of the provider: contact id, display name, one phone number, photo URI (may be null)
 * and the STARRED value ("1" for a favourite).
 */
public class DeviceContact extends ContactItem {
    public String id;
    public String photo;
    public String starred;

    public DeviceContact(String id, String name, String number, String photo, String starred) {
        super(name, number);
        this.id = id;
        this.photo = photo;
        this.starred = starred;
    }
}
