/*
 * Holds one call-log row as plain public fields, filled by whoever queries the log.
 */
package com.teltarix.icontacts;

/**
 * One row of the system call log: its _id, cached name, number, CallLog.Calls type code (as a
 * string), date in milliseconds and duration in seconds.
 */
public class CallLogEntry {
    public String id;
    public String name;
    public String number;
    public String type;
    public long date;
    public long duration;
}
