package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

/**
 * A view that shows one feed item in a section's pages. Besides binding, a page may answer the
 * optional questions below; the defaults describe a plain page.
 */
public interface FeedItemView {
    FeedItem getItem();

    View getView();

    default void bind(Section section, Section parentSection, FeedItem item) {
        bindItem(section, parentSection, item);
    }

    /** What ad views (AdItemView, MraidAdView) override to bind; bind reaches it. */
    default void bindItem(Section section, Section parentSection, FeedItem item) {
        setItem(section, parentSection, item);
    }

    /** What the other item views (StatusItemView) override to bind. */
    default void setItem(Section section, Section parentSection, FeedItem item) {
    }

    /** Whether the item can open up in place to show more. */
    default boolean isExpandable() {
        return false;
    }

    /** Whether a swipe may dismiss this page. */
    default boolean canDismiss() {
        return false;
    }

    default boolean hasTransparentBackground(int viewType) {
        return false;
    }

    /** Whether the page handles the given action code itself. */
    default boolean canHandleAction(int action) {
        return false;
    }

    /** True for pages that show an ad. */
    default boolean isAd() {
        return getItem() != null && getItem().isPromoted();
    }

    default void onRecycled() {
    }

    default boolean shouldAutoplay() {
        return false;
    }

    default boolean isIndexValid(int index) {
        return false;
    }

    default boolean setItemPosition(int position) {
        return false;
    }

    default boolean isAutoPlaySupported() {
        return false;
    }

    default boolean isFullBleed() {
        return false;
    }

    /** Whether the view can show its item's image at the given width. */
    default boolean canShowImage(int measuredWidth) {
        return false;
    }

    default boolean setPageIndex(int index) {
        return false;
    }

    default boolean isOverlayMode() {
        return false;
    }

    default boolean supportsItemIndex(int itemIndex) {
        return false;
    }

    /** Whether a swipe at this x position may turn the page; items with touch content of their own say no. */
    default boolean isSwipeable(int touchedXPosition) {
        return true;
    }

    /** Whether the page shows without its section header. */
    default boolean isHeaderHidden() {
        return false;
    }

    /** Told the height taken above the page (such as a carousel header); true when the page uses it. */
    default boolean isPageEnabled(int index) {
        return setTopOffset(index);
    }

    default boolean setTopOffset(int topOffset) {
        return false;
    }

    /** Sticky items keep their place while the rest of the page scrolls. */
    default boolean isSticky() {
        return false;
    }
}
