/*
 * Reads the device call log through the ContentResolver into lists of CallLogEntry objects, newest
 * first. loadCallLog rebuilds every list and sorts each row by call type, while findCallsByNumber
 * rebuilds them and keeps only rows whose number matches one given number. The missed-call lists
 * are static, so every instance shares them and each load replaces them. getInstance keeps a
 * single reader built with the first Context passed in, and both queries return nothing once the
 * call-log permission is missing.
 */
package com.teltarix.icontacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;

public final class CallLogReader {
    public ArrayList allCalls;
    public ArrayList incomingCalls;
    public ArrayList outgoingCalls;

    /**
     * Static and shared by all instances; holds missed calls only when the "data_set" preference
     * is not "recent".
     */
    public static ArrayList<CallLogEntry> filteredMissedCalls = new ArrayList<>();
    public static ArrayList missedCalls = new ArrayList();
    public final Context context;
    public static CallLogReader instance;

    public CallLogReader(Context context) {
        this.allCalls = new ArrayList();
        this.outgoingCalls = new ArrayList();
        this.incomingCalls = new ArrayList();
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the reader built with the first one.
     */
    public static CallLogReader getInstance(Context context) {
        if (instance == null){
            instance = new CallLogReader(context);
        }
        return instance;
    }

    public final void loadCallLog(){
        // Lists are replaced before the permission and cursor checks, so an early return leaves
        // every list empty rather than stale.
        allCalls = new ArrayList();
        missedCalls = new ArrayList();
        filteredMissedCalls = new ArrayList<>();
        outgoingCalls = new ArrayList();
        incomingCalls = new ArrayList();

        if (PrefsHelper.isPermissionMissing(context)){
            return;
        }
        // geocoded_location is requested but never read below.
        String[] projection = {"_id", "number", "date", "duration", "type", "name", "geocoded_location"};
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        Cursor query = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC");
        if (query == null){
            return;
        }
        // An empty log closes the cursor and returns with all lists empty.
        if (query.getCount() == 0) {
            query.close();
            return;
        }
        else
        {
            query.moveToFirst();
            while (!query.isAfterLast())
            {
                CallLogEntry entry = new CallLogEntry();
                entry.id = query.getString(query.getColumnIndex("_id"));
                entry.name = query.getString(query.getColumnIndex("name"));
                entry.number = query.getString(query.getColumnIndex("number"));
                entry.type = query.getString(query.getColumnIndex("type"));
                entry.date = query.getLong(query.getColumnIndex("date"));
                entry.duration = query.getLong(query.getColumnIndex("duration"));
                allCalls.add(entry);
                // The type column is parsed as an integer; a row of any type besides incoming,
                // outgoing or missed lands in allCalls alone.
                switch (Integer.parseInt(entry.type))
                {
                    case CallLog.Calls.INCOMING_TYPE:
                        incomingCalls.add(entry);
                        break;

                    case CallLog.Calls.OUTGOING_TYPE:
                        outgoingCalls.add(entry);
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        // Every missed call goes into missedCalls, but filteredMissedCalls takes
                        // it only when the "data_set" preference is something other than "recent".
                        if(!PrefsHelper.getString("data_set").equals("recent"))
                        {
                            filteredMissedCalls.add(entry);
                        }
                        missedCalls.add(entry);
                        break;
                }
                query.moveToNext();
            }
            query.close();
        }
    }

    /**
     * Queries the provider again on every call, so each result reflects the current log and also
     * resets the missed and typed lists.
     */
    public final ArrayList getCallLog()
    {
        loadCallLog();
        return allCalls;
    }
    /**
     * Replaces allCalls with only the matching rows, so after this runs the reader no longer holds
     * the full log; missedCalls, incomingCalls and outgoingCalls stay empty and
     * filteredMissedCalls is left untouched.
     */
    public final ArrayList findCallsByNumber(String str){
        allCalls = new ArrayList();
        missedCalls = new ArrayList();
        outgoingCalls = new ArrayList();
        incomingCalls = new ArrayList();
        if (PrefsHelper.isPermissionMissing(context)){
            return allCalls;
        }

        String[] projection = {"_id", "number", "date", "duration", "type", "name"};
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        Cursor query = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC");
        query.moveToFirst();
        while (!query.isAfterLast()){
            CallLogEntry entry = new CallLogEntry();
            entry.id = query.getString(query.getColumnIndex("_id"));
            entry.name = query.getString(query.getColumnIndex("name"));
            entry.number = query.getString(query.getColumnIndex("number"));
            entry.type = query.getString(query.getColumnIndex("type"));
            entry.date = query.getLong(query.getColumnIndex("date"));
            entry.duration = query.getLong(query.getColumnIndex("duration"));

            // Compare numbers without the "+91" country prefix
            String target = str.contains("+91") ? str.replace("+91", "") : str;
            // The stored number has the same prefix stripped, so "+919876543210" and "9876543210"
            // compare equal; the comparison is otherwise exact, with spaces or dashes kept.
            String candidate = query.getString(query.getColumnIndex("number")).contains("+91") ? query.getString(query.getColumnIndex("number")).replace("+91", "") : query.getString(query.getColumnIndex("number"));
            if (candidate.equals(target)) {
                allCalls.add(entry);
            }
            query.moveToNext();
        }
        query.close();
        return allCalls;
    }

}
