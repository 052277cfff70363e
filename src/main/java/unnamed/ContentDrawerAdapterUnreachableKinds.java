/*
 * The search-results carousel row (item type 14) of ContentDrawerAdapter.getView: nothing in the tree
 * builds a CarouselCard, and CarouselView, CarouselPageListener, FlingScroller, TouchInterceptView
 * exist nowhere. Left out of the build (getView gives type 14 the default row); the body stands here verbatim.
 * It stays out: the carousel is a ViewPager subclass with its own page-limit field, page callback and
 * setCardSections, whose pages (what a section of the card shows) can't be told, and its page callbacks
 * (CarouselPageListener 0, DispatchTask 10) exist nowhere; flipboard.gui.CarouselView is another view, a pager host.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;
import flipboard.model.CarouselCard;
import flipboard.model.ContentDrawerListItem;

import java.lang.reflect.Field;
import java.util.Objects;

final class ContentDrawerAdapterUnreachableKinds {
    static View carouselRow(ContentDrawerAdapter adapter, Context context, View convertView, ContentDrawerListItem o) {
        View view;
        CarouselView cv;
        CarouselCard carouselCard = ((CarouselCard) o);
        // A carousel is built only when nothing was recycled. Type 14 is the only type mapped
        // to TYPE_SEARCH_RESULTS_CAROUSEL, so a recycled view here is always a CarouselView.
        if (convertView == null) {
            cv = new CarouselView(Objects.requireNonNull(context));
            cv.offscreenPageLimit = 1;
            cv.pageListener = new DispatchTask(cv, (byte) 10);
            cv.addOnPageChangeListener(new CarouselPageListener(cv, (byte) 0));
            // This reflection depends on the ViewPager class having fields named "mScroller" and "sInterpolator";
            // "sInterpolator" is read with get(null), so it must be static. If either is missing or
            // inaccessible, the exception is logged and the carousel keeps its default
            // scroller.
            try {
                // swap the pager's scroller for one using the pager's own interpolator
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                FlingScroller flingScroller = new FlingScroller(cv.getContext(), (Interpolator) interpolatorField.get(null));
                flingScroller.scrollFactor = 3.0;
                scrollerField.set(cv, flingScroller);
            } catch (NoSuchFieldException e) {
                FlipLogger.INTERNAL.logException(e);
            } catch (IllegalAccessException e) {
                FlipLogger.INTERNAL.logException(e);
            }
            // The wrapper's touch slop comes from the platform's scaled value for this
            // context, and the carousel is added to it as its only child.
            if (adapter.wrapCarousel) {
                TouchInterceptView wrapperCarousel = new TouchInterceptView(context);
                wrapperCarousel.touchSlop = ViewConfiguration.get(wrapperCarousel.getContext()).getScaledTouchSlop();
                wrapperCarousel.addView(cv);
            }
            // The layout params are AbsListView.LayoutParams because the carousel is a direct
            // row of the list. The row fills the width and is 200 dp tall, converted to pixels
            // for this context.
            cv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT
                    , ViewUtils.dpToPx(200.0F, context)));
            // Logged-out sessions get an extra top padding of item_space_mini. This is set
            // only when the view is built, so it does not change on recycled carousels.
            if (AppSessionManager.instance.isNotLoggedIn()) {
                cv.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.item_space_mini), 0, 0);
            }
            view = cv;
        } else {
            view = convertView;
            cv = ((CarouselView) convertView);
        }
        // Sections are bound on every call, so a recycled carousel shows the current card's
        // sections.
        cv.setCardSections(carouselCard.sections);
        return view;
    }
}
