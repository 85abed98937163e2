/*
 * Mutable holder for one Cursor, which is null until a caller assigns it.
 */
package com.teltarix.icontacts;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
    public CursorHolder(){}
}
