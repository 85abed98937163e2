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

    public static CallLogReader getInstance(Context context) {
        if (instance == null){
            instance = new CallLogReader(context);
        }
        return instance;
    }

    public final void loadCallLog(){
        allCalls = new ArrayList();
        missedCalls = new ArrayList();
        filteredMissedCalls = new ArrayList<>();
        outgoingCalls = new ArrayList();
        incomingCalls = new ArrayList();

        if (PrefsHelper.isPermissionMissing(context)){
            return;
        }
        String[] projection = {"_id", "number", "date", "duration", "type", "name", "geocoded_location"};
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC");
        if (cursor == null){
            return;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }
        else
        {
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                CallLogEntry entry = new CallLogEntry();
                entry.id = cursor.getString(cursor.getColumnIndex("_id"));
                entry.name = cursor.getString(cursor.getColumnIndex("name"));
                entry.number = cursor.getString(cursor.getColumnIndex("number"));
                entry.type = cursor.getString(cursor.getColumnIndex("type"));
                entry.date = cursor.getLong(cursor.getColumnIndex("date"));
                entry.duration = cursor.getLong(cursor.getColumnIndex("duration"));
                allCalls.add(entry);
                switch (Integer.parseInt(entry.type))
                {
                    case CallLog.Calls.INCOMING_TYPE:
                        incomingCalls.add(entry);
                        break;

                    case CallLog.Calls.OUTGOING_TYPE:
                        outgoingCalls.add(entry);
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        if(!PrefsHelper.getString("data_set").equals("recent"))
                        {
                            filteredMissedCalls.add(entry);
                        }
                        missedCalls.add(entry);
                        break;
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    public final ArrayList getCallLog()
    {
        loadCallLog();
        return allCalls;
    }
    public final ArrayList findCallsByNumber(String number){
        allCalls = new ArrayList();
        missedCalls = new ArrayList();
        outgoingCalls = new ArrayList();
        incomingCalls = new ArrayList();
        if (PrefsHelper.isPermissionMissing(context)){
            return allCalls;
        }

        String[] projection = {"_id", "number", "date", "duration", "type", "name"};
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            CallLogEntry entry = new CallLogEntry();
            entry.id = cursor.getString(cursor.getColumnIndex("_id"));
            entry.name = cursor.getString(cursor.getColumnIndex("name"));
            entry.number = cursor.getString(cursor.getColumnIndex("number"));
            entry.type = cursor.getString(cursor.getColumnIndex("type"));
            entry.date = cursor.getLong(cursor.getColumnIndex("date"));
            entry.duration = cursor.getLong(cursor.getColumnIndex("duration"));

            // Compare numbers without the "+91" country prefix
            String target = number.contains("+91") ? number.replace("+91", "") : number;
            String candidate = cursor.getString(cursor.getColumnIndex("number")).contains("+91") ? cursor.getString(cursor.getColumnIndex("number")).replace("+91", "") : cursor.getString(cursor.getColumnIndex("number"));
            if (candidate.equals(target)) {
                allCalls.add(entry);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return allCalls;
    }

}
