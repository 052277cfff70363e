package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places measured children inside a custom view group. Each helper lays one child out along one
 * edge and aligns it on the other axis by gravity; margins count as part of the child. A child
 * that is GONE takes no space and is not laid out. Helpers return the space the child used.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    public static int getHeightWithMargins(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        ViewGroup.MarginLayoutParams m = margins(view);
        return view.getMeasuredHeight() + (m != null ? m.topMargin + m.bottomMargin : 0);
    }

    public static int getWidthWithMargins(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        ViewGroup.MarginLayoutParams m = margins(view);
        return view.getMeasuredWidth() + (m != null ? m.getMarginStart() + m.getMarginEnd() : 0);
    }

    /**
     * Measures the child as ViewGroup.measureChildWithMargins does: its margins come off both specs
     * and heightUsed off the height spec. A GONE child is not measured.
     */
    public static void measure(View view, int widthSpec, int heightSpec, int heightUsed) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        ViewGroup.MarginLayoutParams m = margins(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int horizontal = m != null ? m.leftMargin + m.rightMargin : 0;
        int vertical = (m != null ? m.topMargin + m.bottomMargin : 0) + heightUsed;
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, horizontal, width), ViewGroup.getChildMeasureSpec(heightSpec, vertical, height));
    }

    public static int heightOf(View view) {
        return getHeightWithMargins(view);
    }

    public static int usedWidth(View view) {
        return getWidthWithMargins(view);
    }

    /** Left edge of a child of {@code width} in [left, right] for a horizontal gravity. */
    private static int horizontalStart(View view, int width, int left, int right, int gravity) {
        ViewGroup.MarginLayoutParams m = margins(view);
        int startMargin = m != null ? m.leftMargin : 0;
        int endMargin = m != null ? m.rightMargin : 0;
        int absolute = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (absolute == Gravity.RIGHT) {
            return right - endMargin - width;
        }
        if (absolute == Gravity.CENTER_HORIZONTAL) {
            return left + (right - left - width - startMargin - endMargin) / 2 + startMargin;
        }
        return left + startMargin;
    }

    /** Top edge of a child of {@code height} in [top, bottom] for a vertical gravity. */
    private static int verticalStart(View view, int height, int top, int bottom, int gravity) {
        ViewGroup.MarginLayoutParams m = margins(view);
        int topMargin = m != null ? m.topMargin : 0;
        int bottomMargin = m != null ? m.bottomMargin : 0;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            return bottom - bottomMargin - height;
        }
        if (vertical == Gravity.CENTER_VERTICAL) {
            return top + (bottom - top - height - topMargin - bottomMargin) / 2 + topMargin;
        }
        return top + topMargin;
    }

    /** Lays the child out with its top margin at {@code top}, aligned in [left, right]; returns its height with margins. */
    public static int layoutChildVertically(View view, int top, int left, int right, int gravity) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        ViewGroup.MarginLayoutParams m = margins(view);
        int childTop = top + (m != null ? m.topMargin : 0);
        int childLeft = horizontalStart(view, width, left, right, gravity);
        view.layout(childLeft, childTop, childLeft + width, childTop + height);
        return getHeightWithMargins(view);
    }

    public static int layoutTop(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int layoutView(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int placeInline(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int layoutChild(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int getMeasuredHeightWithMargins(View view) {
        return getHeightWithMargins(view);
    }

    public static int heightWithMargins(View view) {
        return getHeightWithMargins(view);
    }

    public static int layoutNextTo(View view, int left, int top, int bottom, int gravity) {
        return placeFromLeft(view, left, top, bottom, gravity);
    }

    public static int layoutChildAt(View view, int x, int top, int bottom, int gravity, boolean rtl) {
        return layoutFromStart(view, x, top, bottom, gravity, rtl);
    }

    /** Lays the child out with its bottom margin at {@code bottom}, aligned in [left, right]; returns its height with margins. */
    public static int layoutBottom(View view, int bottom, int left, int right, int gravity) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        return layoutChildVertically(view, bottom - getHeightWithMargins(view), left, right, gravity);
    }

    public static int placeOnLine(View view, int bottom, int left, int right, int gravity) {
        return layoutBottom(view, bottom, left, right, gravity);
    }

    /**
     * Lays the child out from the start edge {@code start} (the right edge when {@code rtl}),
     * aligned in [top, bottom]; returns its width with margins.
     */
    public static int layoutChildHorizontally(View view, int start, int top, int bottom, int gravity, boolean rtl) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        ViewGroup.MarginLayoutParams m = margins(view);
        int startMargin = m != null ? m.getMarginStart() : 0;
        int childTop = verticalStart(view, height, top, bottom, gravity);
        if (rtl) {
            int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
            int childRight = parentWidth - start - startMargin;
            view.layout(childRight - width, childTop, childRight, childTop + height);
        } else {
            int childLeft = start + startMargin;
            view.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
        return getWidthWithMargins(view);
    }

    public static int placeFromLeft(View view, int left, int top, int bottom, int gravity) {
        return layoutChildHorizontally(view, left, top, bottom, gravity, false);
    }

    /** Lays the child out with its right margin at {@code right}, aligned in [top, bottom]; returns its width with margins. */
    public static int placeFromRight(View view, int right, int top, int bottom, int gravity) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        return placeFromLeft(view, right - getWidthWithMargins(view), top, bottom, gravity);
    }

    /** Lays the child out with its start edge at x (its right edge when rtl); returns its width with margins. */
    public static int layoutFromStart(View view, int x, int top, int bottom, int gravity, boolean rtl) {
        return rtl ? placeFromRight(view, x, top, bottom, gravity) : placeFromLeft(view, x, top, bottom, gravity);
    }

    /**
     * Lays the child out with its end edge at x (its left edge when rtl); returns the offset from x
     * to its start edge: minus its width with margins, or plus it when rtl.
     */
    public static int layoutFromEnd(View view, int x, int top, int bottom, int gravity, boolean rtl) {
        return rtl ? placeFromLeft(view, x, top, bottom, gravity) : -placeFromRight(view, x, top, bottom, gravity);
    }

    /** Centers the child in the given bounds. */
    public static void layoutInBounds(View view, int left, int top, int right, int bottom) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int childLeft = left + (right - left - width) / 2;
        int childTop = top + (bottom - top - height) / 2;
        view.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

    public static void placeFull(View view, int left, int top, int right, int bottom) {
        layoutInBounds(view, left, top, right, bottom);
    }

    /** value limited to [min, max]. */
    public static int layoutAtTop(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int layoutAtLeft(View view, int left, int top, int bottom, int gravity) {
        return placeFromLeft(view, left, top, bottom, gravity);
    }

    public static int layoutAtRight(View view, int right, int top, int bottom, int gravity) {
        return placeFromRight(view, right, top, bottom, gravity);
    }

    public static int measuredHeightWithMargins(View view) {
        return getHeightWithMargins(view);
    }

    public static int measuredWidthWithMargins(View view) {
        return getWidthWithMargins(view);
    }

    public static int measuredHeight(View view) {
        return getHeightWithMargins(view);
    }

    public static int measuredWidth(View view) {
        return getWidthWithMargins(view);
    }

    /** Lays the child out from its start edge at x; returns the signed step to its end edge (negative when rtl). */
    public static int placeChild(View view, int x, int top, int bottom, int gravity, boolean rtl) {
        int width = layoutFromStart(view, x, top, bottom, gravity, rtl);
        return rtl ? -width : width;
    }

    public static int placeChildEnd(View view, int x, int top, int bottom, int gravity, boolean rtl) {
        return layoutFromEnd(view, x, top, bottom, gravity, rtl);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The holder of an MRAID ad row: the ad's view reports through the section's ad manager; a full-page ad keeps no padding. */
    public static FeedRowViewHolder<AdRow> createPackageAdHolder(ViewGroup parent, AdController adController, boolean fullBleed) {
        HomescreenMraidAdView adView = new HomescreenMraidAdView(parent.getContext(), null);
        adView.setAdManager(adController);
        if (fullBleed) {
            adView.setPadding(0, 0, 0, 0);
        }
        return new FeedRowViewHolder<AdRow>(adView) {
            @Override
            public void bind(AdRow row, Section section) {
                row.source.adView = itemView;
                ((HomescreenMraidAdView) itemView).setAd(row.source.ad.item);
            }
        };
    }

    public static int getWidth(View view) {
        return getWidthWithMargins(view);
    }

    public static int getHeight(View view) {
        return getHeightWithMargins(view);
    }

    public static int layoutAligned(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int layoutEndAligned(View view, int bottom, int left, int right, int gravity) {
        return layoutBottom(view, bottom, left, right, gravity);
    }

    public static int layoutFromTop(View view, int top, int left, int right, int gravity) {
        return layoutChildVertically(view, top, left, right, gravity);
    }

    public static int layoutFromBottom(View view, int bottom, int left, int right, int gravity) {
        return layoutBottom(view, bottom, left, right, gravity);
    }

    public static void layoutCentered(View view, int left, int top, int right, int bottom) {
        layoutInBounds(view, left, top, right, bottom);
    }

    public static int widthWithMargins(View view) {
        return getWidthWithMargins(view);
    }
}
