/*
 * Which magazine an item of a section is in, for removing it from there.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class SubsystemUtil {
    private SubsystemUtil() {
    }

    /** The section's remote id when the section is a magazine or a community group, else null. */
    public static String getMagazineId(Section section, FeedItem item) {
        return section.isMagazine() || section.isCommunityFeed() ? section.toc.getRemoteid() : null;
    }
}
