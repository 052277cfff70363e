/*
 * A section the home carousel is asked to show once its pages are ready: its id, and whether the
 * section is reloaded after the pager has scrolled to it.
 */
package unnamed;

public final class HomeCarouselListener {
    public final String sectionId;
    public final boolean forceReload;

    public HomeCarouselListener(String sectionId, boolean forceReload) {
        this.sectionId = sectionId;
        this.forceReload = forceReload;
    }
}
