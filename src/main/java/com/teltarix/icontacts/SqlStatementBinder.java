/*
 * Wraps an SQLiteProgram so callers can bind values by index and release the program through
 * Closeable, for example with try-with-resources. Each bind method passes its index and value on
 * unchanged, so indexes follow SQLite's 1-based parameter numbering.
 */
package com.teltarix.icontacts;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public  class SqlStatementBinder implements Closeable {
    public final SQLiteProgram statement;

    public SqlStatementBinder(SQLiteProgram program) {
        this.statement = program;
    }

    public final void bindString(int i, String value) {
        this.statement.bindString(i, value);
    }

    public final void bindBlob(int i, byte[] value) {
        this.statement.bindBlob(i, value);
    }

    public final void bindDouble(int i, double value) {
        this.statement.bindDouble(i, value);
    }

    @Override
    public final void close() {
        this.statement.close();
    }

    public final void bindLong(int i, long value) {
        this.statement.bindLong(i, value);
    }

    public final void bindNull(int i) {
        this.statement.bindNull(i);
    }
}
