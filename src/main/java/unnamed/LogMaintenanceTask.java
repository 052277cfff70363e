/*
 * Runs one of two database jobs on the event store, chosen by kind, each inside its own
 * transaction. Kind 0 reads the dropped-event summary rows through a result handler and returns
 * what the handler builds. Any other kind removes events older than the configured maximum age,
 * first recording them as dropped per transport, and returns the number of deleted rows.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class LogMaintenanceTask implements StoreTask {

    public final byte kind;
    public final SqliteEventStore store;

    public LogMaintenanceTask(final SqliteEventStore store, final byte kind) {
        super();
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object execute() {
        SessionInfo sessionInfo = null;
        switch (kind) {
            case 0: {
                final SqliteEventStore sqliteEventStore = this.store;
                final int initialCount = SessionInfo.INITIAL_COUNT;
                final HashMap hashMap = new HashMap();
                final EventStoreState eventStoreState = new EventStoreState((byte)6, false);
                eventStoreState.value = null;
                eventStoreState.items = new ArrayList<>();
                eventStoreState.extra = null;
                eventStoreState.label = "";
                final SQLiteDatabase database = sqliteEventStore.getDatabase();
                database.beginTransaction();
                try {
                    // The handler receives the store, the empty map and the state built above
                    // while the rows are read, and its result is returned as a SessionInfo.
                    sessionInfo = (SessionInfo)SqliteEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new ActionHandler(sqliteEventStore, hashMap, eventStoreState, (byte)28));
                    database.setTransactionSuccessful();
                    return sessionInfo;
                }
                finally {
                    database.endTransaction();
                }
            }
            default: {
                final SqliteEventStore sqliteEventStore2 = this.store;
                // For example, clock time 10000 and maxAgeMillis 3000 give threshold 7000, so only
                // rows with timestamp_ms below 7000 are counted and deleted.
                final long threshold = sqliteEventStore2.clock.getTime() - sqliteEventStore2.config.maxAgeMillis;
                final SQLiteDatabase database = sqliteEventStore2.getDatabase();
                database.beginTransaction();
                try {
                    final String[] args = { String.valueOf(threshold) };
                    final Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        // Each grouped row holds an expired count and its transport, so drops are
                        // recorded per transport before the rows are removed.
                        while (cursor.moveToNext()) {
                            final int count = cursor.getInt(0);
                            final String transportName = cursor.getString(1);
                            sqliteEventStore2.recordDroppedEvents(count, LogEventDropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    // The delete reuses the same threshold argument inside the same transaction,
                    // so it targets the rows counted above.
                    final int delete = database.delete("events", "timestamp_ms < ?", args);
                    // If anything throws before this point, endTransaction in the finally rolls
                    // back the work done on this database in the transaction.
                    database.setTransactionSuccessful();
                    return delete;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
    }

}
