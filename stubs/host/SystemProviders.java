/*
 * Stand-in for the system's contacts, call-log and blocked-number providers, which the host
 * (Robolectric) does not have: one SQLite-backed ContentProvider that answers the app's queries,
 * inserts, updates and deletes on the ContactsContract, CallLog.Calls and BlockedNumberContract
 * URIs it uses, with the given projection, selection, arguments and order. The start runner and
 * the tests register it for AUTHORITIES and fill it through its own insert.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;

public final class SystemProviders extends ContentProvider {
    private static final int CONTACTS = 1, CONTACT = 2, DATA = 3, PHONES = 4, PHONE = 5, LOOKUP = 6,
            CALLS = 7, CALL = 8, BLOCKED = 9, BLOCKED_ROW = 10, PHOTO = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONE);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", LOOKUP);
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALL);
        MATCHER.addURI(BlockedNumberContract.AUTHORITY, "blocked", BLOCKED);
        MATCHER.addURI(BlockedNumberContract.AUTHORITY, "blocked/#", BLOCKED_ROW);
    }

    private SQLiteDatabase db;

    /** The authorities it serves, as a ProviderInfo names them. */
    public static final String AUTHORITIES =
            ContactsContract.AUTHORITY + ";" + CallLog.AUTHORITY + ";" + BlockedNumberContract.AUTHORITY;

    /** Adds a contact with one phone number; returns the contact id. */
    public long addContact(String name, String number, boolean starred) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.STARRED, starred ? 1 : 0);
        long id = ContentUris.parseId(insert(ContactsContract.Contacts.CONTENT_URI, contact));
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.CONTACT_ID, id);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        insert(ContactsContract.Data.CONTENT_URI, phone);
        return id;
    }

    /** Adds a call-log row; returns its id. */
    public long addCall(String number, String name, int type, long date, long duration) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.CACHED_NAME, name);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.DURATION, duration);
        return ContentUris.parseId(insert(CallLog.Calls.CONTENT_URI, call));
    }

    @Override
    public boolean onCreate() {
        // The database is in memory, so each provider instance starts empty, where the system's
        // providers keep their rows across runs.
        db = SQLiteDatabase.create(null);
        // has_phone_number is 1 and lookup is null unless given, even for a contact with no phone
        // row; the system's provider derives both from the contact's data.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, starred INTEGER DEFAULT 0,"
                + " photo_uri TEXT, photo_thumb_uri TEXT, lookup TEXT, has_phone_number INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT,"
                + " data2 INTEGER DEFAULT 2, data3 TEXT, account_type TEXT DEFAULT 'local')");
        db.execSQL("CREATE VIEW data_view AS SELECT d._id AS _id, d.contact_id AS contact_id, d.data1 AS data1,"
                + " d.data1 AS number, d.data2 AS data2, d.data3 AS data3, d.mimetype AS mimetype,"
                + " d.account_type AS account_type,"
                + " c.display_name AS display_name, c.starred AS starred, c.photo_uri AS photo_uri,"
                + " c.photo_thumb_uri AS photo_thumb_uri, c.lookup AS lookup, c.has_phone_number AS has_phone_number"
                + " FROM data d JOIN contacts c ON c._id = d.contact_id");
        db.execSQL("CREATE VIEW phone_lookup AS SELECT c._id AS _id, p.number AS number, c.display_name AS display_name,"
                + " c.photo_uri AS photo_uri, c.photo_thumb_uri AS photo_thumb_uri, c.starred AS starred, c.lookup AS lookup"
                + " FROM data_view p JOIN contacts c ON c._id = p.contact_id WHERE p.mimetype = '"
                + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER DEFAULT 0,"
                + " type INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT, geocoded_location TEXT,"
                + " new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0, subscription_id TEXT, photo_uri TEXT)");
        // As the system's provider: one row a number, and inserting a number again replaces its row.
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT UNIQUE ON CONFLICT REPLACE,"
                + " e164_number TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        int match = MATCHER.match(uri);
        if (match == PHOTO) {
            // The stand-in's contacts have no photo data: like the system's provider, no row.
            return new MatrixCursor(projection != null ? projection : new String[]{ContactsContract.Contacts.Photo.PHOTO});
        }
        String table = table(match);
        if (match == PHONES) {
            selection = and(selection, "mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
        } else if (match == LOOKUP) {
            // Matches on the digits of the number, as the system's lookup ignores spaces and dashes.
            selection = and(selection, "REPLACE(REPLACE(REPLACE(number, ' ', ''), '-', ''), '+', '') = ?");
            args = append(args, uri.getLastPathSegment().replace(" ", "").replace("-", "").replace("+", ""));
        } else if (match == CONTACT || match == PHONE || match == CALL || match == BLOCKED_ROW) {
            selection = and(selection, "_id = " + ContentUris.parseId(uri));
        }
        Cursor cursor = db.query(table, projection, selection, args, null, null, order);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        ContentValues row = new ContentValues(values);
        if (match == PHONES) {
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        }
        // The E.164 column gets the number as typed, not formatted to E.164 as the system's
        // provider does.
        if (match == BLOCKED && !row.containsKey(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER)) {
            row.put(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER,
                    row.getAsString(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
        }
        long id = db.insertOrThrow(writable(match), null, row);
        changed(uri);
        return ContentUris.withAppendedId(baseUri(uri), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int match = MATCHER.match(uri);
        if (match == CONTACT || match == CALL || match == BLOCKED_ROW) {
            selection = and(selection, "_id = " + ContentUris.parseId(uri));
        }
        int count = db.update(writable(match), values, selection, args);
        changed(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int match = MATCHER.match(uri);
        // Deleting a contact here leaves its data rows, which then drop out of data_view by its
        // join; the system's provider removes them with the contact.
        if (match == CONTACT || match == CALL || match == BLOCKED_ROW) {
            selection = and(selection, "_id = " + ContentUris.parseId(uri));
        }
        int count = db.delete(writable(match), selection, args);
        changed(uri);
        return count;
    }

    /** BlockedNumberContract.isBlocked and canCurrentUserBlockNumbers come here. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (BlockedNumberContract.METHOD_IS_BLOCKED.equals(method)) {
            // Only an exact string match on either column counts; the system's provider also
            // compares the number's E.164 form.
            try (Cursor c = db.query("blocked", null, "original_number = ? OR e164_number = ?",
                    new String[]{arg, arg}, null, null, null)) {
                result.putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, c.getCount() > 0);
            }
        } else if (BlockedNumberContract.METHOD_CAN_CURRENT_USER_BLOCK_NUMBERS.equals(method)) {
            // Always true here; the system answers false for a user who may not block numbers.
            result.putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS, true);
        } else if ("unblock".equals(method)) {
            result.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED,
                    db.delete("blocked", "original_number = ? OR e164_number = ?", new String[]{arg, arg}));
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type for any URI, where the system's providers name one for each kind of URI.
        return null;
    }

    private static String table(int match) {
        switch (match) {
            case CONTACTS: case CONTACT: return "contacts";
            case DATA: case PHONES: case PHONE: return "data_view";
            case LOOKUP: return "phone_lookup";
            case CALLS: case CALL: return "calls";
            case BLOCKED: case BLOCKED_ROW: return "blocked";
            default: throw new IllegalArgumentException("no such table in the stand-in: " + match);
        }
    }

    /** Data rows are written to the data table, which data_view joins with their contact. */
    private static String writable(int match) {
        return match == DATA || match == PHONES || match == PHONE ? "data" : table(match);
    }

    private static Uri baseUri(Uri uri) {
        String path = uri.getPath();
        return path != null && path.matches(".*/\\d+$")
                ? uri.buildUpon().path(path.substring(0, path.lastIndexOf('/'))).build() : uri;
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    private static String and(String selection, String clause) {
        return selection == null || selection.isEmpty() ? clause : "(" + selection + ") AND " + clause;
    }

    private static String[] append(String[] args, String arg) {
        String[] all = new String[args == null ? 1 : args.length + 1];
        if (args != null) {
            System.arraycopy(args, 0, all, 0, args.length);
        }
        all[all.length - 1] = arg;
        return all;
    }
}
