/*
 * A header row built from a section cover (FeedHeader): title, description and the author's image
 * and link; checkForPoolAvailability shows the verified check after the author, useImage lets the
 * header offer to follow the author.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

public abstract class PackageHeader extends HeaderRow {
    public final FeedHeader header;
    public final String title;
    public final String description;
    public final ValidImage authorImage;
    public final ValidSectionLink authorLink;
    public final boolean checkForPoolAvailability;
    public final boolean useImage;

    protected PackageHeader(ItemViewType viewType, FeedHeader header, boolean useImage) {
        super(viewType, false, false, false);
        this.header = header;
        this.title = header.title;
        this.description = header.description;
        this.authorImage = header.author.image;
        this.authorLink = header.author.sectionLink;
        this.checkForPoolAvailability = header.meta.item.getVerifiedType() != null;
        this.useImage = useImage;
    }
}
