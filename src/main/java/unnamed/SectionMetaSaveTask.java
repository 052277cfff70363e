/*
 * Writes a section's meta into its row of the sections table (UserSession.saveSectionMeta); a null
 * section or one without a row writes nothing. savedAt is when the save was asked for.
 */
package unnamed;

import android.content.ContentValues;

public final class SectionMetaSaveTask extends DatabaseTask {
    public final Section section;
    public final long savedAt;

    public SectionMetaSaveTask(Section section, long savedAt) {
        this.section = section;
        this.savedAt = savedAt;
    }

    @Override
    public void perform() {
        if (section == null || section.id == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("metaData", GsonHelper.toJsonBytes(section.getMeta()));
        update(values, "id = ?", new String[]{String.valueOf(section.id)});
    }
}
