/*
 * Observes the cover section and reloads the cover stories on the main thread when an update of its
 * items ends (reading the items announces a new TOC item, which must not reload them again).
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
        if (event == UpdateEvent.END_UPDATE) {
            page.post(page::resetCoverStories);
        }
    }
}
