package com.teltarix.icontacts;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

/**
 * Handles corruption reported by SQLite by closing the database and deleting its files.
 */
public final class CorruptionHandler implements DatabaseErrorHandler {

    public final DatabaseHelper helper;
    public final DatabaseRef[] dbRefs;

    /**
     * Creates a new CorruptionHandler.
     *
     * @param helper  The helper that owns the database references.
     * @param dbRefs  Holder whose first element is the current database reference.
     */
    public CorruptionHandler(final DatabaseHelper helper, final DatabaseRef[] dbRefs) {
        this.helper = helper;
        this.dbRefs = dbRefs;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        // The held reference is reused only if it wraps the same database that was reported.
        // Otherwise the reported one is wrapped.
        if ((dbRefs[0] == null) || (dbRefs[0].database != dbObj)) {
            dbRefs[0] = new DatabaseRef(dbObj);
        }
        final DatabaseRef dbRef = dbRefs[0];
        helper.getClass();
        Log.e("SupportSQLite",
                "Corruption reported by sqlite on database: " + dbRef.database.getPath());
        // For a closed database only its main file is deleted.
        if (!dbRef.database.isOpen()) {
            DatabaseHelper.deleteDatabaseFile(dbRef.database.getPath());
            return;
        }
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                // Close the database, so we can delete it
                // If we can get access to the attached databases, then close those too
                // so we can delete them
                attachedDbs = dbRef.database.getAttachedDbs();
            } catch (final SQLiteException e) {
            }
            try {
                dbRef.close();
            } catch (final IOException ignored) {
                // Not much to do...
            }
        } finally {
            // Delete all files associated with this database
            if (attachedDbs != null) {
                // The list from getAttachedDbs includes the main database, so its file is deleted
                // here too.
                for (final Pair<String, String> p : attachedDbs) {
                    DatabaseHelper.deleteDatabaseFile(p.second);
                }
            } else {
                DatabaseHelper.deleteDatabaseFile(dbRef.database.getPath());
            }
        }
    }
}
