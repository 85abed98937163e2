/*
 * Mutable holder of three strings for one phone row. Its fields are public and writable, so code
 * holding an entry sees any later change to it.
 */
package com.teltarix.icontacts;

/**
 * One phone number of the contact on the contact screen: the number, its type label (Mobile, Work,
 * a custom label) and the contact's STARRED value in status ("1" = favourite).
 */
public class PhoneEntry {
    public String number;
    public String label;
    public String status;

    public PhoneEntry(String number, String label, String status) {
        this.number = number;
        this.label = label;
        this.status = status;
    }
}
