/*
 * Runs one of two reads against a LocalEventStore, chosen by classId. Case 0 reports whether any
 * event row exists for the given context. Any other value hands a callback for the context to the
 * store's runInTransaction and returns its Iterable result.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventExistsQuery implements Getter {
    public final byte classId;
    public final Holder holder;
    public final EventContext eventContext;

    public EventExistsQuery(Holder holder, EventContext eventContext, byte b) {
        this.classId = b;
        this.holder = holder;
        this.eventContext = eventContext;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                Holder holder = this.holder;
                LocalEventStore sqliteEventStore = (LocalEventStore) holder.store;
                SQLiteDatabase db = sqliteEventStore.getDatabase();
                db.beginTransaction();
                try {
                    // The context lookup and the event probe share one transaction, and a missing
                    // context counts as no events. Both return paths mark the transaction
                    // successful, so endTransaction in the finally block commits; an exception
                    // skips that mark and rolls back.
                    Long findContextId = LocalEventStore.findContextId(db, this.eventContext);
                    if (findContextId == null) {
                        db.setTransactionSuccessful();
                        return Boolean.FALSE;
                    }
                    LocalEventStore sqliteEventStore2 = (LocalEventStore) holder.store;
                    // Only existence matters, so one constant row at most is fetched, and
                    // moveToNext is true exactly when a row came back. The cursor is closed on
                    // both the success and the failure path.
                    Cursor rawQuery = sqliteEventStore2.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{findContextId.toString()});
                    try {
                        Boolean valueOf = Boolean.valueOf(rawQuery.moveToNext());
                        rawQuery.close();
                        db.setTransactionSuccessful();
                        return valueOf;
                    } catch (Throwable th) {
                        rawQuery.close();
                        throw th;
                    }
                } finally {
                    db.endTransaction();
                }
            default:
                LocalEventStore sqliteEventStore3 = (LocalEventStore) this.holder.store;
                EventContext backendName = this.eventContext;
                sqliteEventStore3.getClass();
                return (Iterable) sqliteEventStore3.runInTransaction(new CallbackDispatcher(sqliteEventStore3, backendName, (byte) 19));
        }
    }
}
