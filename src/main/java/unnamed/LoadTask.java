/*
 * Database work of a user session, picked by kind: load the session's sections from the sections
 * table (0), hand the anonymous user's sections over to a new uid (1), or delete the listed
 * accounts from the accounts table and the session (2).
 */
package unnamed;

import flipboard.model.TocSection;
import flipboard.service.Account;
import java.util.List;

public final class LoadTask extends DatabaseTask {
    public final UserSession session;
    public final Object argument;
    public final byte kind;

    /** For kind 0 argument is the list that collects rows to write back; kind 1 the new uid; kind 2 the accounts. */
    public LoadTask(UserSession session, Object argument, byte kind) {
        this.session = session;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void perform() {
        switch (kind) {
            case 0:
                loadSections((List<Section>) argument);
                return;
            case 1: {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("uid", (String) argument);
                update(values, "uid = ?", new String[]{"0"});
                return;
            }
            default:
                for (Account account : (List<Account>) argument) {
                    database.delete(table, "id = ?", new String[]{String.valueOf(account.id)});
                    session.accounts.remove(account.key());
                }
        }
    }

    /**
     * Rows stored before sections kept their descriptor are rebuilt from the plain columns and
     * added to rewrite, so they are saved again in the current form.
     */
    private void loadSections(List<Section> rewrite) {
        rawQuery("SELECT * FROM sections WHERE uid = ? ORDER BY pos", session.userId);
        while (cursor.moveToNext()) {
            byte[] descriptor = getBlob("descriptor");
            TocSection toc = descriptor == null ? null : (TocSection) GsonHelper.fromJsonBytes(TocSection.class, descriptor);
            Section section;
            if (toc != null) {
                section = new Section(toc);
            } else {
                section = new Section(getLong("private") != 0, getString("remoteId"), null, getString("title"), getString("service"), getString("image"));
                rewrite.add(section);
            }
            section.id = (int) getLong("id");
            section.position = (int) getLong("pos");
            if (section.isCoverStories()) {
                session.coverStorySection = section;
            }
            session.sections.add(section);
        }
    }
}
