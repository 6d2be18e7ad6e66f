package io.selmetor.spring.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the helpers that open a named database file.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Opens a database that needs a password.
     */
    public interface DatabaseOpener {
        Database openWritable(String password);
        Database openWritable(char[] password);
        Database openReadable(String password);
        Database openReadable(char[] password);
    }
}
