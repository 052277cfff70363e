/*
 * SQLite open helper whose schema work depends on kind. Only kind 0 creates the magazines,
 * accounts, sections and userstate tables and upgrades older databases; other kinds leave the
 * database untouched. The upgrade steps are chosen by oldVersion alone, and each case falls
 * through to apply every later step in order, ending with the removal of the boards table.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class MagazineDatabaseHelper extends SQLiteOpenHelper {
    public final byte kind;
    public MagazineDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, byte kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    private final void ignoreCreate(SQLiteDatabase db) {}

    private final void ignoreOpen(SQLiteDatabase db) {}

    private final void ignoreUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    private final void ignoreDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Other kinds create no tables, leaving the database empty at the given version.
        switch (kind) {
            case 0:
                db.execSQL("CREATE TABLE magazines(id INTEGER PRIMARY KEY, uid TEXT, contributor INTEGER, descriptor BLOB)");
                db.execSQL("CREATE TABLE accounts(id INTEGER PRIMARY KEY, uid TEXT, service TEXT, serviceId TEXT, name TEXT, screenName TEXT, email TEXT, image TEXT, profile TEXT, metaData BLOB, descriptor BLOB)");
                // The metaData and descriptor columns here match the columns that the upgrade
                // steps add to older sections tables.
                db.execSQL("CREATE TABLE sections(id INTEGER PRIMARY KEY, uid TEXT, service TEXT, sectionId TEXT, remoteId TEXT, title TEXT, image TEXT, private BOOL, unreadRemoteId TEXT, items BLOB, tocItem BLOB, pos INTEGER DEFAULT 0, metaData BLOB, descriptor BLOB)");
                // syncNeeded and lastRefresh default to 0 when an insert leaves them out.
                db.execSQL("CREATE TABLE userstate(id INTEGER PRIMARY KEY, uid TEXT, state BLOB, syncNeeded INTEGER DEFAULT 0, lastRefresh INTEGER DEFAULT 0)");
                return;
            default:
                return;
        }
    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (kind) {
            case 0:
                // each older version also applies every step of the newer ones
                switch (oldVersion) {
                    case 4:
                        db.execSQL("ALTER TABLE sections ADD COLUMN metaData BLOB");
                        db.execSQL("ALTER TABLE accounts ADD COLUMN metaData BLOB");
                        if (FlipLogger.MAIN.enabled) {
                            Log.i(FlipLogger.TAG, "Added metaData BLOBs to accounts and sections");
                        }
                        // fall through
                    case 5:
                        db.execSQL("ALTER TABLE sections ADD COLUMN descriptor BLOB");
                        if (FlipLogger.MAIN.enabled) {
                            Log.i(FlipLogger.TAG, "Added descriptor to sections");
                        }
                        // fall through
                    case 6:
                        db.execSQL("ALTER TABLE accounts ADD COLUMN descriptor BLOB");
                        if (FlipLogger.MAIN.enabled) {
                            Log.i(FlipLogger.TAG, "Added descriptor to accounts");
                        }
                        // fall through
                    case 7:
                        // A failure here is reported and swallowed, so the boards drop below still
                        // runs; IF NOT EXISTS makes the step do nothing when the table is already
                        // there.
                        try {
                            db.execSQL("CREATE TABLE IF NOT EXISTS magazines(id INTEGER PRIMARY KEY, uid TEXT, contributor INTEGER, descriptor BLOB)");
                            if (FlipLogger.MAIN.enabled) {
                                Log.i(FlipLogger.TAG, "Added magazines table");
                            }
                        } catch (SQLException e) {
                            ErrorReporter2.report(null, e);
                        }
                        // fall through
                    case 8:
                    // Versions 8 and 9 only need the boards table dropped, and IF EXISTS keeps
                    // that from failing if the table was never created.
                    case 9:
                        db.execSQL("DROP TABLE IF EXISTS boards");
                        break;
                    // Any oldVersion outside 4 to 9, including lower ones, changes nothing, and
                    // newVersion is never consulted.
                    default:
                        break;
                }
                return;
            default:
                return;
        }
    }

}
