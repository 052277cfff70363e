/*
 * Stamps a section's update time and saves it, then may announce the update to subscribers.
 */
package unnamed;

import java.util.List;

public final class CacheUpdateTask implements Task2 {
    public final Section cache;
    public final boolean forced;
    public final List expectedIds;
    public final int generation;

    public CacheUpdateTask(int i, Section section, boolean z, List list) {
        this.generation = i;
        this.cache = section;
        this.forced = z;
        this.expectedIds = list;
    }

    @Override
    public void run() {
        // A generation of zero or less makes the task do nothing at all.
        if (this.generation > 0) {
            this.cache.getMeta().setLastUpdateTime(System.currentTimeMillis());
            Section.saveSection(this.cache);
            // The event is sent only when the update is not forced and the current items equal
            // what CollectionUtils.take gives from expectedIds for the current item count; in
            // every other case the method returns after saving.
            if (this.forced || !this.cache.items.equals(kotlin.collections.CollectionsKt.take(this.expectedIds, this.cache.items.size()))) {
                return;
            }
            Section.updateSubject.subject.onNext(new SectionUpdateEvent(this.cache));
        }
    }
}
