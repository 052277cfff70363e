package unnamed;

import com.flipboard.data.models.ValidSectionLink;

/** TV home header row: a title, opening its section when it has a link. */
public final class SectionLinkRow extends RowItem {
    public final ValidSectionLink link;
    public final String title;

    public SectionLinkRow(ValidSectionLink link, String title) {
        super(RowType.SECTION_LINK);
        this.link = link;
        this.title = title;
    }
}
