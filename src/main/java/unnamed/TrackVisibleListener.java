/*
 * Layout listener that reports a carousel's visible items once it has laid out (kind 3: a
 * DiscoveryModuleCarousel, while it is the active view).
 */
package unnamed;

import android.view.ViewTreeObserver;

import flipboard.gui.section.item.DiscoveryModuleCarousel;

public final class TrackVisibleListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Object target;
    private final byte kind;

    public TrackVisibleListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        DiscoveryModuleCarousel carousel = (DiscoveryModuleCarousel) target;
        if (carousel.visibleFlag) {
            carousel.trackVisibleItems();
        }
    }
}
