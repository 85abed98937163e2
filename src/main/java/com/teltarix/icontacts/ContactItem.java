/*
 * A plain mutable pair. Either field may be null, and the comparator, the search and the click
 * code all check for that.
 */
package com.teltarix.icontacts;

/**
 * One contact as a name and a phone number. DeviceContact adds the provider's id, photo and
 * starred state; the contact list, its index and the contact screen read both through this type.
 */
public class ContactItem {
    public String name;
    public String number;

    public ContactItem(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
