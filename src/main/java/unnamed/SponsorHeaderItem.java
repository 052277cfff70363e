package unnamed;

import com.flipboard.data.models.ValidImage;

/** The first row of a sponsored section: the sponsor's name and image. */
public final class SponsorHeaderItem extends HeaderRow {
    public final String name;
    public final ValidImage image;

    public SponsorHeaderItem(String name, ValidImage image) {
        super(ItemViewType.PACKAGE_TITLE, false, false, false);
        this.name = name;
        this.image = image;
    }
}
