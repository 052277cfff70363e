/*
 * Taps on a storyboard cover card's publisher (kind 0) or curated-by line (kind 1): both open the
 * card's section link from the home carousel; a card without a link ignores them.
 */
package unnamed;

import android.view.View;

import com.flipboard.data.models.ValidSectionLink;

public final class CoverLinkClickListener implements View.OnClickListener {
    public final ValidSectionLink link;
    public final StoryboardCoverItemView view;
    public final byte kind;

    public CoverLinkClickListener(ValidSectionLink link, StoryboardCoverItemView view, byte kind) {
        this.link = link;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (this.link != null) {
            LinkHelper.openLink(this.link, true, "home_carousel");
        }
    }
}
