/*
 * Runs one of two callbacks for a HomeCarouselPresenter, chosen by kind. Kind 0 invokes the
 * presenter's subscription if there is one. Any other kind applies a pending section selection to
 * the pager and then toggles the tooltip if one is pending.
 */
package unnamed;

import kotlin.Unit;

import flipboard.gui.HomeCarouselViewPager;

public final class CarouselCallbacks implements Action {
    public final byte kind;
    public final HomeCarouselPresenter owner;

    public CarouselCallbacks(HomeCarouselPresenter presenter, byte kind) {
        this.kind = kind;
        owner = presenter;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit done = Unit.INSTANCE;
        HomeCarouselPresenter presenter = owner;
        switch (kind) {
            case 0: {
                EmitterWrapper sub = presenter.subscription;
                if (sub != null) {
                    sub.invoke();
                }
                return done;
            }
            default: {
                HomeCarouselViewPager pager = presenter.viewPager;
                HomeCarouselAdapter adapterAlt = presenter.carouselAdapter;
                HomeCarouselListener selection = presenter.listener;
                if (selection != null) {
                    String sectionIdentifier = selection.sectionId;
                    boolean forceReload = selection.forceReload;
                    // Clearing the listener before scrolling means a selection is applied once; a
                    // later call finds it null and skips the scroll.
                    presenter.listener = null;
                    // The pager first shows the adapter's last index with false, then scrollToPage
                    // targets the section's index. The scroll carries a DeferredAction2 that holds
                    // the presenter and the forceReload flag.
                    pager.setCurrentItem(adapterAlt.getLastIndex(), false);
                    HomeCarouselViewPager.Companion.scrollToPage(pager,
                                       adapterAlt.indexOfSection(sectionIdentifier, true),
                                       new DeferredAction2(presenter, forceReload, (byte) 5));
                }
                if (presenter.tooltipPending) {
                    presenter.toggleTooltip();
                }
                return done;
            }
        }
    }
}
