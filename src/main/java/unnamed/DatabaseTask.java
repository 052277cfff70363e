/*
 * Work on one table of the app database. AppSessionManager.runInDatabase hands it the database
 * and table name and calls run inside a transaction; perform does the work through the helpers
 * below, which keep the last query's cursor for the caller to walk (runInDatabase closes it).
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTask {
    public SQLiteDatabase database;
    public String table;
    public Cursor cursor;

    public abstract void perform();

    public final void run() {
        perform();
    }

    /** Runs sql with its arguments; the rows are then read through cursor. */
    public final void rawQuery(String sql, String... args) {
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = this.database.rawQuery(sql, args);
    }

    /** Updates the matching rows of the table; true when at least one row changed. */
    public final boolean update(ContentValues values, String where, String[] args) {
        return this.database.update(this.table, values, where, args) > 0;
    }

    /** Inserts a row into the table and returns its row id, or -1 on failure. */
    public final long insertRow(ContentValues values) {
        return this.database.insert(this.table, null, values);
    }

    public final byte[] getBlob(String column) {
        return this.cursor.getBlob(this.cursor.getColumnIndexOrThrow(column));
    }

    public final long getLong(String column) {
        return this.cursor.getLong(this.cursor.getColumnIndexOrThrow(column));
    }

    public final String getString(String column) {
        return this.cursor.getString(this.cursor.getColumnIndexOrThrow(column));
    }
}
