/*
 * Inflates a discovery module row and adapts it to the carousel item interface. The constructor
 * picks a layout by module type: carousels use a square or a tall layout depending on the page
 * template, and grids are always square. It then finds the module view inside that layout and
 * attaches the section tracker. Item access, binding and selection all go to that module view,
 * while getView returns the outer inflated container.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate;

public final class DiscoveryModuleHolder implements FeedItemView, TextAlignable {
    public final View containerView;

    public final FeedItemLayout moduleView;

    public DiscoveryModuleHolder(Context context, ViewGroup viewGroup, SectionTracker sectionTracker, SectionPageTemplate sectionPageTemplate, DiscoveryModuleType discoveryModuleType) {
        FeedItemLayout feedItemLayout;
        switch (discoveryModuleType) {
            case CAROUSEL:
                {
                    // Only the square page template gets the square carousel layout; every other
                    // template uses the tall one.
                    int layoutId = kotlin.jvm.internal.Intrinsics.areEqual(sectionPageTemplate, PageTemplates.squareTemplate) ? R.layout.standard_square_aspect_disco_mod_carousel
                            : R.layout.tall_large_aspect_disco_mod_carousel;
                    // Inflated without attaching to viewGroup, so the container getView returns is
                    // not yet in the hierarchy.
                    View inflate = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
                    this.containerView = inflate;
                    View findViewById = inflate.findViewById(R.id.discovery_module_view);
                    feedItemLayout = (FeedItemLayout) findViewById;
                    break;
                }
            case GRID:
                {
                    View inflate = LayoutInflater.from(context)
                            .inflate(R.layout.standard_square_aspect_disco_mod_grid, viewGroup, false);
                    this.containerView = inflate;
                    View findViewById = inflate.findViewById(R.id.discovery_module_view);
                    feedItemLayout = (FeedItemLayout) findViewById;
                    break;
                }
            // Any other module type ends in an error, so moduleView is always assigned when
            // construction succeeds.
            default:
                Errors.noWhenBranchMatched();
                throw null;
        }
        this.moduleView = feedItemLayout;
        this.moduleView.setSectionViewUsageTracker(sectionTracker);
    }

    @Override
    public final FeedItem getItem() {
        return this.moduleView.getItem();
    }

    @Override
    public final void bind(Section section, Section sectionForItem, FeedItem feedItem) {
        this.moduleView.bind(section, sectionForItem, feedItem);
    }

    @Override
    public final View getView() {
        return this.containerView;
    }

    /**
     * Never compact, and never full width whatever the index.
     */
    public final boolean isCompact() {
        return false;
    }

    public final boolean isFullWidth(int i) {
        return false;
    }

    @Override
    public final boolean setActive(boolean z) {
        return this.moduleView.setActive(z);
    }
}
