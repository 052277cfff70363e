/*
 * Reloads one of a user's tables into the session when its account data is refreshed (kind 0):
 * sections, accounts, user state or magazines, each through the task that first loads that table.
 */
package unnamed;

import flipboard.model.Magazine;
import flipboard.service.AccountLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads one of the session's tables by choosing a loader task from tableName and running it on
 * this task's own database and table. "sections" first empties the session's sections, "accounts"
 * and "userstate" get their own loaders, and any other name loads magazines into two fresh lists.
 * The inner task's cursor is closed in a finally block, so it is released even when the run
 * throws.
 */
public final class TableLoader extends DatabaseTask {
    public final UserSession session;
    public final AppSessionManager manager;
    public final String tableName;
    public final byte kind;

    public TableLoader(UserSession session, AppSessionManager manager, String tableName, byte kind) {
        this.session = session;
        this.manager = manager;
        this.tableName = tableName;
        this.kind = kind;
    }

    @Override
    public void perform() {
        DatabaseTask task;
        List<Magazine> magazines = new ArrayList<>();
        List<Magazine> followed = new ArrayList<>();
        switch (tableName) {
            case "sections":
                session.sections.clear();
                task = new LoadTask(session, new ArrayList<Section>(), (byte) 0);
                break;
            case "accounts":
                task = new AccountLoader(session);
                break;
            case "userstate":
                task = new UserStateDbTask(session, (byte) 2);
                break;
            default:
                task = new MagazineCallback(session, followed, magazines, (byte) 1);
        }
        // The inner task reads through the same database and table handles that this task was
        // given.
        task.database = database;
        task.table = table;
        try {
            task.run();
        } finally {
            if (task.cursor != null) {
                task.cursor.close();
            }
        }
        // Only the magazine branch fills these local lists, and they replace the session's lists
        // only after the run has returned without throwing.
        if (task instanceof MagazineCallback) {
            session.magazines = magazines;
            session.followedMagazines = followed;
        }
    }
}
