/*
 * A franchise row of a feed: the section its tap opens (MultiClickListener kind 23).
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

public final class FranchiseItem {
    public final ValidSectionLink sectionLink;

    public FranchiseItem(ValidSectionLink sectionLink) {
        this.sectionLink = sectionLink;
    }
}
