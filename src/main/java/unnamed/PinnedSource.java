/*
 * Event telling that a section's pinned item changed; pinnedId is null when it was unpinned.
 */
package unnamed;

public final class PinnedSource {
    public final Section section;
    public final String pinnedId;

    public PinnedSource(Section section, String pinnedId) {
        this.section = section;
        this.pinnedId = pinnedId;
    }
}
