/*
 * Mutable holder for one Cursor; neither constructor sets it, so it starts null.
 */
package io.selmetor.spring.dynamite;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    /**
     * The SelectionArgs argument is accepted and dropped.
     */
    public CursorHolder(SelectionArgs selectionArgs) {}
}
