/*
 * Wraps one SQLite file whose three tables are all created in onCreate at schema version 1. Reads
 * query a table in id order, turn each row into a ContactEntry or QuickResponse, and close the
 * cursor before returning the list. Writes build ContentValues and go straight to the writable
 * database. getAllContacts switches on the mode fixed at construction, so one helper instance
 * serves one kind of list.
 */
package com.teltarix.icontacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's own SQLite store: the nine speed-dial slots (keys 1 to 9, number "" while empty), a
 * note per phone number, and the quick-response messages. The mode picks what getAllContacts
 * reads: 0 the speed-dial slots (as ContactEntry), 1 the messages (as QuickResponse).
 */
public class ContactDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "contacts_store.db";
    public static final int SPEED_DIAL_SLOTS = 9;
    /**
     * Only 1 is tested, so every other value, not just 0, reads the speed-dial table.
     */
    public final int mode;

    public ContactDbHelper(Context context, int mode) {
        super(context, DATABASE_NAME, null, 1);
        this.mode = mode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE speed_dial (id INTEGER PRIMARY KEY, name TEXT NOT NULL DEFAULT '', number TEXT NOT NULL DEFAULT '')");
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, note TEXT)");
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)");
        // All nine slots exist from the start, so key n always finds row n - 1.
        for (int slot = 1; slot <= SPEED_DIAL_SLOTS; slot++) {
            ContentValues values = new ContentValues();
            // Only the id is set; name and number take the column default '', which marks the slot
            // as empty.
            values.put("id", slot);
            db.insert("speed_dial", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList getAllContacts() {
        if (mode == 1) {
            return getMessages();
        }
        ArrayList list = new ArrayList();
        // With no selection, all nine rows come back, empty slots included.
        Cursor cursor = getReadableDatabase().query("speed_dial", new String[]{"id", "name", "number"}, null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            // The INTEGER id is read as a string, for example "3" for key 3.
            list.add(new ContactEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * Stores the name and number of speed-dial key slot (1 to 9); "" clears the slot.
     */
    public void updateSpeedDial(int slot, String name, String number) {
        ContentValues values = new ContentValues();
        values.put("name", name == null ? "" : name);
        values.put("number", number == null ? "" : number);
        // An update never inserts, so a slot outside 1 to 9 matches no row and nothing changes.
        getWritableDatabase().update("speed_dial", values, "id = ?", new String[]{String.valueOf(slot)});
    }

    public ArrayList getNotes() {
        ArrayList list = new ArrayList();
        Cursor cursor = getReadableDatabase().query("notes", new String[]{"id", "phone", "note"}, null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            // noteRow stores the phone in both number and phone of the entry.
            list.add(ContactEntry.noteRow(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public long saveNote(String note, String phone) {
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        values.put("note", note);
        // Returns the new row id, or -1 when the insert fails; each call adds a row, so saving
        // twice for one phone gives two notes.
        return getWritableDatabase().insert("notes", null, values);
    }

    public int updateNote(String id, String note) {
        ContentValues values = new ContentValues();
        values.put("note", note);
        // Returns the number of rows changed, which is 0 for an unknown id.
        return getWritableDatabase().update("notes", values, "id = ?", new String[]{id});
    }

    public long addMessage(String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        return getWritableDatabase().insert("messages", null, values);
    }

    public int deleteMessage(String id) {
        // Returns the number of rows deleted: 1 for an existing id, 0 otherwise.
        return getWritableDatabase().delete("messages", "id = ?", new String[]{id});
    }

    public ArrayList getMessages() {
        ArrayList list = new ArrayList();
        Cursor cursor = getReadableDatabase().query("messages", new String[]{"id", "text"}, null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            list.add(new QuickResponse(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }
}
