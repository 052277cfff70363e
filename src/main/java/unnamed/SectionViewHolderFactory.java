/*
 * Makes the section rows of a page box (MultiTypeFeedAdapter mode 2).
 */
package unnamed;

import android.view.ViewGroup;

public final class SectionViewHolderFactory {
    private SectionViewHolderFactory() {
    }

    /** A row of the page box of section; compact is what the page box asks (true). */
    public static SectionItemViewHolder create(Section section, ViewGroup parent, boolean compact) {
        return new SectionItemViewHolder(section, parent);
    }
}
