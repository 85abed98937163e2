package com.teltarix.icontacts;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public  class SqlStatementBinder implements Closeable {
    public final SQLiteProgram statement;

    public SqlStatementBinder(SQLiteProgram program) {
        this.statement = program;
    }

    public final void bindString(int index, String value) {
        this.statement.bindString(index, value);
    }

    public final void bindBlob(int index, byte[] value) {
        this.statement.bindBlob(index, value);
    }

    public final void bindDouble(int index, double value) {
        this.statement.bindDouble(index, value);
    }

    @Override
    public final void close() {
        this.statement.close();
    }

    public final void bindLong(int index, long value) {
        this.statement.bindLong(index, value);
    }

    public final void bindNull(int index) {
        this.statement.bindNull(index);
    }
}
