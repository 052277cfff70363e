/*
 * Header that stacks a toolbar, a title view, an optional content view and a bottom divider line.
 * onMeasure measures all four and sums their heights, or in overlay mode takes the tallest layer.
 * onLayout pins the toolbar and title to the top, and the line and content to the bottom. Only
 * bottomLine is found from the layout; the toolbar arrives through setToolbar.
 */
package flipboard.gui.section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;

import unnamed.ActionBarBase;
import unnamed.LayoutUtils;
import unnamed.Section;

/**
 * A view that contains a {@link flipboard.gui.actionbar.FLToolbar}, a title view and an
 * optional content view.
 */
public class SectionHeaderView extends ActionBarBase {
    public static final int DEFAULT_OFFSET = 0;
    public FLToolbar toolbar;
    public View titleView;
    public View dividerView;
    public View bottomLine;
    public View contentView;
    public boolean overlayMode;
    /** The topic bar of an article page, once added; it serves as the title view. */
    public View topicBarView;
    /** Set when the header shows content of its own (a profile or a collection). */
    public boolean hasCustomContent;

    public SectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The section the header shows (TaggedActionHandler kind 14 rebinds it when the section changes). */
    public Section section;

    /** Shows section: keeps it and puts its title in the toolbar's header title, when that title is shown. */
    public void bind(Section section) {
        this.section = section;
        TextView textView = toolbar != null ? toolbar.findViewById(R.id.header_title) : null;
        if (textView != null) {
            textView.setText(section.getTitle());
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width, wrap their height and get margin support,
        // which the height-with-margins sums depend on.
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FLToolbar getToolbar() {
        return toolbar;
    }

    public View getBottomDivider() {
        return bottomLine;
    }

    public View getTitleBarView() {
        return titleView;
    }

    public void setTitleBarView(View titleBarView) {
        titleView = titleBarView;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The bottom line is looked up only after inflation, because it is not present as a child
        // before then.
        bottomLine = findViewById(R.id.bottom_line);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentTop = getPaddingTop();
        int padding = getPaddingLeft();
        int availableWidth = r - l - getPaddingRight();

        // The toolbar and the title view both start at the top padding edge.
        LayoutUtils.layoutTop(toolbar, currentTop, padding, availableWidth, 1);
        // The toolbar and the title share the same top, so they overlap; the non-overlay height
        // still counts them one after the other.
        LayoutUtils.layoutTop(titleView, currentTop, padding, availableWidth, 1);
        // The bottom line and the content view are stacked up from the bottom padding edge.
        currentTop = b - t - getPaddingBottom() - LayoutUtils.layoutBottom(bottomLine, b - t - getPaddingBottom(), padding, availableWidth, 1);
        LayoutUtils.layoutBottom(contentView, currentTop, padding, availableWidth, 1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalHeight = 0;

        measureChildView(toolbar, widthMeasureSpec, heightMeasureSpec);
        measureChildView(titleView, widthMeasureSpec, heightMeasureSpec);
        measureChildView(contentView, widthMeasureSpec, heightMeasureSpec);
        measureChildView(bottomLine, widthMeasureSpec, heightMeasureSpec);

        // In overlay mode the views overlap, so the height is the tallest of the toolbar,
        // the title view, or the content view plus the bottom line.
        if (overlayMode) {
            totalHeight = Math.max(Math.max(LayoutUtils.heightWithMargins(toolbar), LayoutUtils.heightWithMargins(titleView)), LayoutUtils.heightWithMargins(contentView) + LayoutUtils.heightWithMargins(bottomLine));
        } else {
            totalHeight = LayoutUtils.heightWithMargins(toolbar) + LayoutUtils.heightWithMargins(titleView) + LayoutUtils.heightWithMargins(contentView) + LayoutUtils.heightWithMargins(bottomLine);
        }

        // The width always takes the spec size, and the height ignores heightMeasureSpec entirely.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public void setToolbar(FLToolbar toolbar) {
        if (this.toolbar != null) {
            // Removing the old toolbar first keeps exactly one toolbar child when a new one is
            // set.
            removeView(this.toolbar);
        }
        this.toolbar = toolbar;
        addView(toolbar);
    }
}
