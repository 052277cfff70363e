/*
 * Builds the horizontal FlipView for the tablet TOC, attaches a TocPagerAdapter to it, and picks
 * the starting page from the "tablet_toc_cover_type" string in TokenCheckTask.
 */
package flipboard.home;

import flipboard.activities.FlipboardActivity;
import flipboard.flip.FlipView;

import unnamed.Orientation;
import unnamed.TokenCheckTask;

public final class TocFlipController {
    public final FlipView flipView;
    public final TocPagerAdapter tocAdapter;

    public TocFlipController(FlipboardActivity flipboardActivity, TabletTocActivity.TocState tocState) {
        tocState.getClass();
        FlipView flipView = new FlipView(flipboardActivity);
        flipView.setOrientation(Orientation.HORIZONTAL);
        this.flipView = flipView;
        TocPagerAdapter tocPagerAdapter = new TocPagerAdapter(flipboardActivity, tocState, this.flipView);
        this.flipView.setAdapter(tocPagerAdapter);
        this.tocAdapter = tocPagerAdapter;
        int i = 0;
        // Only "open_on_tiles" changes the start page: because that value is not "no_cover", the
        // inner test yields index 1. Any other value keeps the FlipView's default page.
        if (TokenCheckTask.getInstance().getString("tablet_toc_cover_type").equals("open_on_tiles")) {
            this.flipView.setCurrentPageIndex(!TokenCheckTask.getInstance().getString("tablet_toc_cover_type").equals("no_cover") ? 1 : i);
        }
    }
}
