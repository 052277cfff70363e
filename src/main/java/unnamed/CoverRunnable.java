/*
 * Task posted to a cover page; kind 0 shows its next cover.
 */
package unnamed;

import flipboard.gui.toc.CoverPage;

public final class CoverRunnable implements Runnable {
    public final CoverPage page;
    public final byte kind;

    public CoverRunnable(CoverPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        page.nextItem();
    }
}
