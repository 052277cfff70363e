/*
 * Supplies the schema callbacks for two SQLite databases, and kind selects which one every method
 * serves. Each constructor passes its version and two hash strings to OpenDelegate.
 * createAllTables builds the entity table, its indexes and room_master_table, then stores the
 * first hash there. onValidateSchema builds the expected TableInfo, compares it with the one
 * TableInfoReader reads from the connection, and returns a ClassificationTag that carries either a
 * failure message or success. onOpen passes the connection on to the database object kept by the
 * constructor.
 */
package unnamed;

import com.flipboard.customFeed.WebDomainHistoryDatabase_Impl;

import flipboard.history.ViewHistoryDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class RoomOpenDelegate extends androidx.room.RoomOpenDelegate {

    /**
     * 0 means the view-history database and 1 the web-domain one; every switch treats any value
     * other than 0 as the web-domain case.
     */
    public final byte kind;
    /**
     * onOpen casts this back to the concrete type that kind implies, so the constructor that sets
     * kind also fixes its real type.
     */
    public final RoomDatabase database;

    public RoomOpenDelegate(ViewHistoryDatabase_Impl database) {
        // Version 3; the first hash must stay identical to the identity_hash inserted in
        // createAllTables for this kind.
        super(3, "a7210a0e52e32f0d1ae6091ae1b117c2", "a59839848e4a4b372669bdeef67f5fd7");
        this.kind = 0;
        this.database = database;
    }

    public RoomOpenDelegate(WebDomainHistoryDatabase_Impl database) {
        // Version 1; as above, the first hash must match the value inserted into room_master_table
        // for kind 1.
        super(1, "46f27b5ff7b017bf388913f5b2ac15b6", "a08c5cee5ccddf1a8b8820518ba46ae1");
        this.kind = 1;
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        switch(this.kind) {
            case 0:
                // Every column, type and NOT NULL here must agree with the ColumnInfo entries in
                // onValidateSchema, or a freshly created table fails validation.
                AppStateFlags.execSql(connection, "CREATE TABLE IF NOT EXISTS `view_history` (`id` TEXT NOT NULL, `time_viewed` INTEGER NOT NULL, `valid_item` TEXT NOT NULL, `title` TEXT, `publisher_name` TEXT, `domain_name` TEXT, `item_type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                AppStateFlags.execSql(connection, "CREATE INDEX IF NOT EXISTS `date_index` ON `view_history` (`time_viewed`)");
                AppStateFlags.execSql(connection, "CREATE INDEX IF NOT EXISTS `type_index` ON `view_history` (`item_type`)");
                AppStateFlags.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the single row with id 42 keeps exactly one stored hash,
                // even when the method runs again.
                AppStateFlags.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7210a0e52e32f0d1ae6091ae1b117c2')");
                break;
            default:
                AppStateFlags.execSql(connection, "CREATE TABLE IF NOT EXISTS `webdomain_history` (`domainSource` TEXT NOT NULL, `hit_count` INTEGER, PRIMARY KEY(`domainSource`))");
                AppStateFlags.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                AppStateFlags.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46f27b5ff7b017bf388913f5b2ac15b6')");
        }

    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        switch(this.kind) {
            case 0:
                // Only the entity table is dropped, which also removes its indexes;
                // room_master_table is kept.
                AppStateFlags.execSql(connection, "DROP TABLE IF EXISTS `view_history`");
                break;
            default:
                AppStateFlags.execSql(connection, "DROP TABLE IF EXISTS `webdomain_history`");
        }

    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        switch(this.kind) {
            case 0:
                // Both kinds run the same preparation; the switch only mirrors the shape of the
                // other callbacks.
                DBUtil.dropFtsSyncTriggers(connection);
                break;
            default:
                DBUtil.dropFtsSyncTriggers(connection);
        }

    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        switch(this.kind) {
            case 0:
                // The cast throws ClassCastException if database was not built by the constructor
                // that matches kind.
                ViewHistoryDatabase_Impl viewHistoryDatabase = (ViewHistoryDatabase_Impl) this.database;
                viewHistoryDatabase.handleOpen(connection);
                break;
            default:
                WebDomainHistoryDatabase_Impl webDomainDatabase = (WebDomainHistoryDatabase_Impl) this.database;
                webDomainDatabase.handleOpen(connection);
        }

    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        switch(this.kind) {
            case 0: {
                Map columns = new LinkedHashMap<>();
                // Mirroring the CREATE TABLE statement, the fourth argument is 1 only for the
                // primary-key column and the boolean is true exactly for the NOT NULL columns.
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("time_viewed", new TableInfo.Column("time_viewed", "INTEGER", true, 0, null, 1));
                columns.put("valid_item", new TableInfo.Column("valid_item", "TEXT", true, 0, null, 1));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                columns.put("publisher_name", new TableInfo.Column("publisher_name", "TEXT", false, 0, null, 1));
                columns.put("domain_name", new TableInfo.Column("domain_name", "TEXT", false, 0, null, 1));
                columns.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, null, 1));
                LinkedHashSet foreignKeys = new LinkedHashSet<>();
                LinkedHashSet indices = new LinkedHashSet<>();
                // Both indexes are non-unique, single-column and ascending, matching the CREATE
                // INDEX statements above.
                indices.add(new TableInfo.Index("date_index", false, CollectionsKt.listOf("time_viewed"), CollectionsKt.listOf("ASC")));
                indices.add(new TableInfo.Index("type_index", false, CollectionsKt.listOf("item_type"), CollectionsKt.listOf("ASC")));
                TableInfo expected = new TableInfo("view_history", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(connection, "view_history");
                // Any difference in columns, indexes or foreign keys fails the check, and the
                // message then embeds both table descriptions so the mismatch can be seen.
                if (!expected.equals(existing)) {
                    return new ValidationResult(false, "view_history(flipboard.history.ViewHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }

                return new ValidationResult(true, null);
            }
            default: {
                Map columns = new LinkedHashMap<>();
                columns.put("domainSource", new TableInfo.Column("domainSource", "TEXT", true, 1, null, 1));
                // hit_count is nullable, and this table declares no indexes or foreign keys, so
                // both sets stay empty.
                columns.put("hit_count", new TableInfo.Column("hit_count", "INTEGER", false, 0, null, 1));
                LinkedHashSet foreignKeys = new LinkedHashSet<>();
                LinkedHashSet indices = new LinkedHashSet<>();
                TableInfo expected = new TableInfo("webdomain_history", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(connection, "webdomain_history");
                if (!expected.equals(existing)) {
                    return new ValidationResult(false, "webdomain_history(com.flipboard.customFeed.WebdomainHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }

                return new ValidationResult(true, null);
            }
        }
    }
}
