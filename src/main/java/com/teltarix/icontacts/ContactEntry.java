/*
 * A mutable row holder shared by two ContactDbHelper tables; which fields are filled depends on
 * whether the constructor or noteRow built it.
 */
package com.teltarix.icontacts;

/**
 * A row of ContactDbHelper. A speed-dial slot has id, name and number; a note row has id, phone
 * (the number the note belongs to) and note.
 */
public class ContactEntry {
    public String id;
    public String name;
    public String number;
    public String phone;
    public String note;

    public ContactEntry(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    public static ContactEntry noteRow(String id, String phone, String note) {
        // For a note row the phone also goes into number, and name stays null.
        ContactEntry entry = new ContactEntry(id, null, phone);
        entry.phone = phone;
        entry.note = note;
        return entry;
    }
}
