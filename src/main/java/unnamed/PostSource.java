package unnamed;

import com.flipboard.data.models.ValidSectionLink;

/** A valid item that links to a section and labels where it comes from. */
public interface PostSource {
    String getLabel();

    ValidSectionLink getSectionLink();
}
