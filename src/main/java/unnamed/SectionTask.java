/*
 * Writes sections to the sections table: kind 1 saves every listed section (updating its row, or
 * inserting one and keeping the new id), kind 3 deletes the section's row.
 */
package unnamed;

import android.content.ContentValues;
import java.util.Collections;
import java.util.List;

public final class SectionTask extends DatabaseTask {
    public final List<Section> sections;
    public final byte kind;
    /** The account the rows are saved under: the session's that saves them, else the current account's. */
    public String uid;

    public SectionTask(List<Section> sections, byte kind) {
        this.sections = sections;
        this.kind = kind;
    }

    public SectionTask(Section section, byte kind) {
        this(Collections.singletonList(section), kind);
    }

    @Override
    public void perform() {
        for (Section section : sections) {
            if (kind == 3) {
                database.delete(table, "id = ?", new String[]{String.valueOf(section.id)});
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("uid", uid != null ? uid : AppSessionManager.instance.getCurrentAccount().userId);
            values.put("service", section.toc.getService());
            values.put("remoteId", section.toc.getRemoteid());
            values.put("title", section.toc.getTitle());
            values.put("image", section.toc.getImageUrl());
            values.put("private", section.toc.get_private());
            values.put("pos", section.position);
            values.put("descriptor", GsonHelper.toJsonBytes(section.toc));
            if (section.id == 0 || !update(values, "id = ?", new String[]{String.valueOf(section.id)})) {
                section.id = (int) insertRow(values);
            }
        }
    }
}
