package unnamed;

import com.flipboard.data.models.ValidSectionLink;

/** Who flipped an item, as shown above its comments, and the profile a tap opens. */
public final class AttributionInfo {
    public final String text;
    public final ValidSectionLink link;

    public AttributionInfo(String text, ValidSectionLink link) {
        this.text = text;
        this.link = link;
    }
}
