/*
 * Hosts a paging carousel: a SyncedViewPager fed by a CommunityPagerAdapter, with an optional page
 * indicator, header view and swipe hint placed over it. The size ratios, page margin and indicator
 * style are read from XML attributes once, in the constructor. The pager reports scroll progress
 * to onValueChanged. That method recolors the header views, fades the header background and moves
 * the indicator, based on whether the current and next pages are fullscreen, then forwards the
 * event to pageChangeListener. setViewAdapter must be called before setItems, which replaces the
 * page list, resets the indicator and calls onIndexRemoved(0).
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarBase;
import unnamed.AttributionStyleable;
import unnamed.CarouselDelegate;
import unnamed.CarouselIndicator;
import unnamed.FeedItemView;
import kotlin.ranges.RangesKt;
import unnamed.CommunityPagerAdapter;
import unnamed.ConfigDispatcher;
import unnamed.LayoutUtils;
import unnamed.LenientFormatter;
import unnamed.TaskDispatcher2;
import unnamed.TextAlignable;
import unnamed.ToastUtils;
import unnamed.ValueListener;
import unnamed.ViewUtils;

public class CarouselView extends ActionBarBase implements ValueListener, TextAlignable {
    public static final int INITIAL_INDEX = 0;
    
    public final FlipboardActivity activity;
    public final CommunityPagerAdapter viewAdapter;
    public final SyncedViewPager viewPager;
    /**
     * Optional downstream listener. Every ValueListener callback this view receives is forwarded
     * to it after local handling, and a null value just skips the forwarding.
     */
    public ValueListener pageChangeListener;

    /**
     * Both ratios are clamped to 0..1 in the constructor. onMeasure derives carouselHeight from
     * the pager's usable height and carouselWidth from that height.
     */
    public final float widthRatio;
    public final float heightRatio;
    public int carouselWidth;
    public int carouselHeight;
    /**
     * Holds the last value passed to setActive, so endBackGesture is only called on a change from
     * active to inactive.
     */
    public boolean pageSelected;

    public FLTextView titleText;
    public FLTextView pageCountText;
    public FLTextView authorText;
    public FLTextView timeText;
    public ImageView swipeHint;
    public ImageView arrowView;

    /**
     * Both stay null unless assigned; indicator stays null when no indicator style attribute is
     * given.
     */
    public View headerView;
    public CarouselIndicator indicator;

    public CarouselView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        viewAdapter = new CommunityPagerAdapter(this);
        pageSelected = false;

        // The cast requires this view to be inflated in a FlipboardActivity; any other context
        // throws ClassCastException.
        activity = (FlipboardActivity) ctx;
        float widthRatio = 1.0F;
        float heightRatio = 1.0F;
        // The default page margin is 0 dp; the attribute at index 3 replaces it when present.
        int pageMargin = ViewUtils.dpToPx(0.0F, ctx);
        String attrValue = null;

        if(attrs != null) {
            TypedArray array = ctx.obtainStyledAttributes(attrs, AttributionStyleable.STYLEABLE_CAROUSEL);
            // Attribute indexes: 0 is the indicator style string, 1 and 2 are the width and height
            // ratios, and 3 is the page margin. A ratio of 1.5 in XML is clamped to 1.0.
            widthRatio = RangesKt.coerceIn(array.getFloat(1, 1.0F), 0.0F, 1.0F);
            heightRatio = RangesKt.coerceIn(array.getFloat(2, 1.0F), 0.0F, 1.0F);
            pageMargin = array.getDimensionPixelSize(3, pageMargin);
            attrValue = array.getString(0);
            // Recycled only after every read, since the TypedArray must not be used afterwards.
            array.recycle();
        }

        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        setPadding(0, 0, 0, 0);

        viewPager = new SyncedViewPager(ctx);
        viewPager.setPageMargin(pageMargin);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The view registers itself as the pager's listener, so all page events arrive through
        // onIndexSelected, onIndexRemoved and onValueChanged here.
        viewPager.setOnPageChangeListener(this);
        addView(viewPager);

        // An indicator is built only for a non-empty style value. Otherwise indicator stays null
        // and onMeasure gives the pager the full height.
        if (!TextUtils.isEmpty(attrValue)) {
            CarouselIndicator newIndicator = new CarouselIndicator(ctx);
            newIndicator.indicatorCount = 0;
            newIndicator.position = 0;
            newIndicator.lineMode = false;
            newIndicator.offset = 0.0F;
            // Matching the line string resource zeroes spacingDp. spacingDp is static, so this
            // also changes the spacing of every indicator created later.
            if (ctx.getString(R.string.line).equals(attrValue)) {
                CarouselIndicator.spacingDp = 0.0F;
                newIndicator.lineMode = true;
            }
            newIndicator.carouselView = this;
            newIndicator.spacing = ViewUtils.dpToPx(CarouselIndicator.spacingDp, newIndicator.getContext());
            newIndicator.itemWidth = ViewUtils.dpToPx(16.0F, newIndicator.getContext());
            newIndicator.itemHeight = ViewUtils.dpToPx(2.0F, newIndicator.getContext());
            newIndicator.dotRadius = ViewUtils.dpToPx(3.0F, newIndicator.getContext());
            newIndicator.paint = new Paint();
            newIndicator.paint.setAntiAlias(true);
            newIndicator.paint.setColor(ToastUtils.getColor(R.color.white_50, newIndicator.getContext()));
            indicator = newIndicator;
            
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin places the indicator below the header space; onMeasure measures it
            // with these margins through measureChildWithMargins.
            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.storyboard_header_space), 0, 0);
            addView(indicator, params);
        }
        
        viewPager.setPageTransformer(true, new TaskDispatcher2(this, (byte) 12)::applyProgress);
    }

    @Override
    public final boolean setActive(boolean param_active) {
        if (param_active) {
            activity.startBackGesture(false);
        } else if (pageSelected) {
            activity.endBackGesture();
        }
        pageSelected = param_active;
        return param_active;
    }

    @Override
    public final void onIndexSelected(int idx) {
        if (pageChangeListener != null) {
            pageChangeListener.onIndexSelected(idx);
        }
    }

    @Override
    public final void onIndexRemoved(int idx) {
        if (pageChangeListener != null) {
            pageChangeListener.onIndexRemoved(idx);
        }

        if (swipeHint != null) {
            if (idx == 0) {
                startSwipeAnimation();
            } else {
                swipeHint.setAnimation(null);
                swipeHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires setViewAdapter to have set the adapter's delegate; otherwise it throws through
     * ConfigDispatcher.throwIllegalState. The adapter's own list is cleared and refilled, so the
     * caller's list object is not kept.
     */
    public void setItems(List items) {
        CommunityPagerAdapter adapter = viewAdapter;
        if (adapter.context != null) {
            ((ArrayList) adapter.pageList).clear();
            ((ArrayList) adapter.pageList).addAll(items);
            adapter.refresh();

            if (indicator != null) {
                // The indicator count follows the new page count, and the indicator returns to
                // page 0 with no offset, so a shorter list can't leave it past the end.
                indicator.setIndicatorCount(((ArrayList) adapter.pageList).size());
                indicator.position  = 0;
                indicator.offset    = 0.0F;
                indicator.invalidate();
            }
            // Sends the first-page notification so listeners and the swipe hint match the reset
            // position.
            onIndexRemoved(0);
            return;
        }
        ConfigDispatcher.throwIllegalState("ViewAdapter not found! Must call setViewAdapter() first.");
    }

    public void setOnPageChangeListener(ValueListener listener) {
        pageChangeListener = listener;
    }
    
    public void setViewAdapter(CarouselDelegate delegate) {
        // The delegate is stored before the adapter is attached; this is the field setItems
        // checks. Offscreen page limit is 2.
        viewAdapter.context = delegate;
        viewPager.setAdapter(viewAdapter);
        viewPager.setOffscreenPageLimit(2);
    }

    public final boolean isPageFullscreen(int pageIndex) {
        // Looks up the page view cached in the adapter at pageIndex, so that page must already be
        // in viewCache. Night mode makes every page count as fullscreen; otherwise a page is
        // fullscreen if it is an ad or its item is a video.
        FeedItemView carouselItem = (FeedItemView) ((SparseArray) viewAdapter.viewCache).get(pageIndex);
        return ToastUtils.isDarkMode(getContext())
            || carouselItem.isAd()
            || (carouselItem.getItem() != null && carouselItem.getItem().isVideo());
    }

    @Override
    public final void onLayout(boolean shouldMeasure, int l, int top, int width, int w) {
        width -= l;
        l = LayoutUtils.layoutTop(headerView, 0, 0, width, Gravity.CENTER);
        LayoutUtils.layoutTop(indicator, l, 0, width, Gravity.CENTER);
        LayoutUtils.layoutTop(viewPager, 0, 0, width, Gravity.CENTER);
        l = getResources().getDimensionPixelSize(R.dimen.item_space_more);
        LayoutUtils.layoutNextTo(swipeHint, width - l, top, w, Gravity.CENTER);
    }

    @Override
    public final void onMeasure(int width, int height) {
        int size = MeasureSpec.getSize(height);
        measureChildView(headerView, width, height);
        measureChildView(swipeHint, width, height);
        int pagerHeight = size;
        if (indicator != null) {
            measureChildWithMargins(indicator, width, 0, height, 0);
            pagerHeight = size - indicator.getMeasuredHeight() * 2;
        }

        carouselHeight  = (int) (heightRatio * pagerHeight);
        carouselWidth   = (int) (widthRatio * carouselHeight);
        viewPager.measure(
                MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(width),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        size,
                        MeasureSpec.EXACTLY));
        super.onMeasure(width, height);
    }

    /**
     * Only valid after a measure pass, since it sums measured heights. The storyboard_header_space
     * dimension is a float and is truncated when added to the int.
     */
    public int getHeaderHeight() {
        int h = 0;
        if (headerView != null) {
            h += headerView.getMeasuredHeight();
        }
        if (indicator != null) {
            h += indicator.getMeasuredHeight();
        }

        h += getContext().getResources().getDimension(R.dimen.storyboard_header_space);
        return h;
    }

    /**
     * Counts the page views currently in the adapter's cache, not the number of items that were
     * set.
     */
    public int getViewCount() {
        return ((SparseArray) viewAdapter.viewCache).size();
    }

    /**
     * Requires swipeHint to be non-null; onIndexRemoved checks this before calling. The hint
     * slides from 3% of the parent's width to the left back to its place over 600 ms, reverses,
     * and repeats forever until setAnimation(null).
     */
    public final void startSwipeAnimation() {
        swipeHint.setVisibility(View.VISIBLE);
        TranslateAnimation params = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, -0.03F,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0F,
                TranslateAnimation.ABSOLUTE, 0.0F,
                TranslateAnimation.ABSOLUTE, 0.0F);
        params.setDuration(600L);
        params.setRepeatCount(-1);
        params.setRepeatMode(Animation.REVERSE);
        params.setInterpolator(new LinearInterpolator());
        swipeHint.setAnimation(params);
    }

    /**
     * prevIndex is the page currently showing and currIndex the fraction scrolled toward prevIndex
     * + 1, as onValueChanged passes them. startColor applies over fullscreen pages and endColor
     * otherwise; both are resource ids, resolved here. While moving, prevIndex + 1 must also be in
     * the adapter's cache.
     */
    public final void tintByPage(View textView, int prevIndex, float currIndex, int startColor, int endColor) {
        if (textView != null) {
            startColor = ToastUtils.getColor(startColor, getContext());
            endColor = ToastUtils.getColor(endColor, getContext());

            int color;
            if (currIndex == 0.0F) {
                // this view is settled.
                // make the text color according to the fullscreen state
                color = endColor;
                if (isPageFullscreen(prevIndex)) {
                    color = startColor;
                }
            } else {
                // this view is moving
                int fromColor = isPageFullscreen(prevIndex) ? startColor : endColor;
                int toColor = isPageFullscreen(prevIndex + 1) ? startColor : endColor;
                color = ViewUtils.blendColors(currIndex, fromColor, toColor);
            }

            // apply the new color
            if (textView instanceof FLTextView) {
                ((FLTextView) textView).setTextColor(color);
            } else if (textView instanceof ImageView) {
                ((ImageView) textView).setColorFilter(color);
            }
        }
    }

    @Override
    public final void onValueChanged(int prevIndex, float currIndex, int toIndex) {
        if (headerView != null) {
            if (pageCountText != null) {
                // The page number is 1-based: prevIndex 0 with 5 pages formats as 1 and 5.
                pageCountText.setText(LenientFormatter.format(
                        getContext().getString(R.string.page_count_m_of_n_format), prevIndex + 1,
                        ((ArrayList) viewAdapter.pageList).size()));
            }
            // Each call passes the fullscreen color, then the normal color: light text over
            // fullscreen pages, darker text otherwise.
            tintByPage(titleText,   prevIndex,  currIndex,  R.color.white,      R.color.text_black);
            tintByPage(authorText,  prevIndex,  currIndex,  R.color.white_70,   R.color.gray_medium);
            tintByPage(timeText,    prevIndex,  currIndex,  R.color.white_70,   R.color.gray_medium);
            tintByPage(pageCountText,   prevIndex,  currIndex,  R.color.white,      R.color.brand_red);
            tintByPage(arrowView,       prevIndex,  currIndex,  R.color.white,      R.color.gray_light);

            Drawable background = headerView.getBackground();
            // At rest the header background is fully opaque over a fullscreen page and transparent
            // otherwise; mutate() keeps the alpha change off other users of the same drawable.
            if (currIndex == 0.0F) {
                final int alpha;
                if(isPageFullscreen(prevIndex)){
                    alpha = 255;
                }
                else{
                    alpha = 0;
                }
                background.mutate().setAlpha(alpha);
            } else {
                boolean fsCurr = isPageFullscreen(prevIndex);
                boolean fsNext = isPageFullscreen(prevIndex + 1);
                // While moving, the alpha changes only when exactly one of the two pages is
                // fullscreen. For example, 0.4 of the way toward a fullscreen page gives 102, and
                // 0.4 of the way away from one gives 153.
                if (fsCurr != fsNext) {
                    int alpha = (int) (isPageFullscreen(prevIndex + 1) ? currIndex * 255 : 255.0F * (1.0F - currIndex));
                    background.mutate().setAlpha(alpha);
                }
            }
        }

        // The indicator mirrors the pager position and fraction directly, whether or not a header
        // exists.
        if (indicator != null) {
            indicator.position  = prevIndex;
            indicator.offset    = currIndex;
            indicator.invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onValueChanged(prevIndex, currIndex, toIndex);
        }
    }
}
