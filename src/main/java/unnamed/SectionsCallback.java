/*
 * One-time cleanup of the sections table (DataLoadTask kind 1, queued once per install): feed items
 * that older versions kept in the items column are dropped; items now live in ItemCache.
 */
package unnamed;

import android.content.ContentValues;

public final class SectionsCallback extends DatabaseTask {
    @Override
    public void perform() {
        ContentValues values = new ContentValues();
        values.putNull("items");
        update(values, "items IS NOT NULL", null);
    }
}
