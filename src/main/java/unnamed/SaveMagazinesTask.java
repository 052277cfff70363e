/*
 * Replaces the session user's rows of the magazines table with a fetched list (MagazineFetchObserver): the user's own
 * magazines, or with contributor set the magazines the user contributes to; MagazineCallback reads them back.
 */
package unnamed;

import android.content.ContentValues;

import java.util.List;

import flipboard.model.Magazine;

public final class SaveMagazinesTask extends DatabaseTask {
    public final UserSession session;
    public final boolean contributor;
    public final List<Magazine> magazines;

    public SaveMagazinesTask(UserSession session, boolean contributor, List<Magazine> magazines) {
        this.session = session;
        this.contributor = contributor;
        this.magazines = magazines;
    }

    @Override
    public void perform() {
        String flag = contributor ? "1" : "0";
        database.delete(table, "uid = ? AND contributor = ?", new String[]{session.userId, flag});
        for (Magazine magazine : magazines) {
            ContentValues values = new ContentValues();
            values.put("uid", session.userId);
            values.put("contributor", contributor ? 1 : 0);
            values.put("descriptor", GsonHelper.toJsonString(magazine).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            insertRow(values);
        }
    }
}
