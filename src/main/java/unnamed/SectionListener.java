/*
 * Observes the cover section and reloads the cover stories on the main thread after each event.
 */
package unnamed;

import flipboard.gui.toc.CoverPage;

public final class SectionListener implements EventObserver {
    public final CoverPage page;

    public SectionListener(CoverPage page) {
        this.page = page;
    }

    @Override
    public void onEvent(Object source, Enum event, Object data) {
        page.post(page::resetCoverStories);
    }
}
