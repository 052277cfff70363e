/*
 * Told, when a section-picker dialog closes, the sections it listed, those the user picked, where
 * it was opened from, and whether it was confirmed rather than cancelled.
 */
package unnamed;

import flipboard.model.TopicInfo;

import java.util.List;
import java.util.Set;

public interface SectionsPickedListener {
    void onSectionsPicked(List<TopicInfo> sections, Set<TopicInfo> selected, String source, boolean confirmed);
}
