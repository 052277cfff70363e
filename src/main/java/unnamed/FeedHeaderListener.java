package unnamed;

import com.flipboard.data.models.ValidSectionLink;

/** What a feed header asks of its list: a tapped subsection opens. */
public interface FeedHeaderListener {
    void onClickSubsection(ValidSectionLink link);
}
