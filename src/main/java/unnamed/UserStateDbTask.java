/*
 * Reads and writes one user's row in the userstate table, keyed by uid, and kind picks the
 * operation. The operations are saving the sync-needed time, saving the last refresh time, loading
 * the row into the session, creating a bare row if none exists, or, by default, storing the
 * serialized state with an insert fallback. Times stay in milliseconds on the session and in whole
 * seconds in the database.
 */
package unnamed;

import android.content.ContentValues;

import flipboard.model.UserState;

import java.util.Date;

public final class UserStateDbTask extends DatabaseTask {
    public final byte kind;
    public final UserSession user;

    public UserStateDbTask(UserSession userSession, byte kind) {
        super();
        this.kind = kind;
        this.user = userSession;
    }

    @Override
    public final void perform() {
        switch (this.kind) {
            case 0: {
                ContentValues contentValues = new ContentValues();
                // Dividing by 1000 truncates, so 1500 ms is stored as 1 and read back as 1000 ms.
                contentValues.put("syncNeeded", Long.valueOf(this.user.lastStateSyncTime / 1000L));
                this.update(contentValues, "uid = ?", new String[]{this.user.userId});
                return;
            }
            case 1: {
                ContentValues contentValues = new ContentValues();
                contentValues.put("lastRefresh", Long.valueOf(this.user.lastRefreshTime / 1000L));
                this.update(contentValues, "uid = ?", new String[]{this.user.userId});
                return;
            }
            case 2: {
                this.rawQuery("SELECT * FROM userstate where uid = ?", this.user.userId);
                // Only the first matching row is read; with no row the session fields keep their
                // current values.
                if (this.cursor.moveToNext()) {
                    UserSession.log.info("cursor count: %d", this.cursor.getCount());
                    byte[] stateBytes = this.getBlob("state");
                    if (stateBytes != null) {
                        // A null state column leaves the session's existing state in place.
                        this.user.userState = (UserState)GsonHelper.fromJsonBytes(UserState.class, stateBytes);
                    }
                    this.user.lastStateSyncTime = this.getLong("syncNeeded") * 1000L;
                    // A positive stored time means a sync was still pending when saved, so
                    // enqueueStateChange is called with null on load.
                    if (this.user.lastStateSyncTime > 0L) {
                        this.user.enqueueStateChange(null);
                    }
                    this.user.lastRefreshTime = this.getLong("lastRefresh") * 1000L;
                    UserSession.log.info("last refresh: %s", new Date(this.user.lastRefreshTime));
                }
                return;
            }
            case 3: {
                this.rawQuery("select uid from userstate where uid = ?", this.user.userId);
                // The insert happens only when the select finds no row, so running this kind again
                // never adds a second row for the uid.
                if (!this.cursor.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", this.user.userId);
                    this.insertRow(contentValues);
                    UserSession.log.info("created userstate for uid=%s", this.user.userId);
                }
                return;
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("state", GsonHelper.toJsonBytes(this.user.userState));
        contentValues.put("syncNeeded", Long.valueOf(this.user.lastStateSyncTime / 1000L));
        // When update returns false, the uid is added and the row inserted, so this write works
        // whether or not kind 3 ran first.
        if (this.update(contentValues, "uid = ?", new String[]{this.user.userId})) {
            UserSession.log.debug("updated user state in db");
        } else {
            contentValues.put("uid", this.user.userId);
            this.insertRow(contentValues);
            UserSession.log.debug("inserted user state in db");
        }
    }
}
