/*
 * Reads the session user's rows of the magazines table (DataLoadTask's default kind): each descriptor becomes a
 * Magazine, put in the contributor list when the row is a contributor magazine, else in the user's own list.
 */
package unnamed;

import java.util.List;

import flipboard.model.Magazine;

public final class MagazineCallback extends DatabaseTask {
    public final UserSession session;
    public final List<Magazine> contributorMagazines;
    public final List<Magazine> magazines;
    public final byte kind;

    public MagazineCallback(UserSession session, List<Magazine> contributorMagazines, List<Magazine> magazines, byte kind) {
        this.session = session;
        this.contributorMagazines = contributorMagazines;
        this.magazines = magazines;
        this.kind = kind;
    }

    @Override
    public void perform() {
        rawQuery("SELECT * FROM magazines WHERE uid = ?", session.userId);
        while (cursor.moveToNext()) {
            byte[] descriptor = getBlob("descriptor");
            Magazine magazine = descriptor == null ? null : (Magazine) GsonHelper.fromJsonBytes(Magazine.class, descriptor);
            if (magazine != null) {
                (getLong("contributor") != 0 ? contributorMagazines : magazines).add(magazine);
            }
        }
    }
}
