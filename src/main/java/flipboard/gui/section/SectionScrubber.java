/*
 * Scrubber row for paging a FlipView: a left label, a seek bar, a right label and a loading
 * spinner, laid out left to right and vertically centered. Page indexes map onto a fixed 0..10000
 * seek bar range. setPosition moves the bar from code, onProgressChanged turns drags into flips
 * through the listener, and setNumberOfPages re-maps the range when the page count changes.
 * onMeasure sizes the seek bar from the page count, and onLayout centers the whole row.
 */
package flipboard.gui.section;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.FLBusyView;
import flipboard.gui.FLStaticTextView;

import unnamed.DispatchingWrapper;
import unnamed.ExceptionHelper;
import unnamed.Logger3;
import unnamed.ScrubberListener;

/**
 * A {@link ViewGroup} containing some {@link View}s for scrubbing in the pages of a
 * {@link FlipView} and showing the loading spinner.
 *
 * @see FlipView
 * @see FLBusyView
 */
public class SectionScrubber extends ViewGroup implements SeekBar.OnSeekBarChangeListener {
    public final FLStaticTextView leftLabel;
    public final FLStaticTextView rightLabel;
    public final SeekBar seekBar;
    public final FLBusyView loadingSpinner;
    public ScrubberListener listener;
    /**
     * Starts at 5 so the bar has a width and a usable mapping before setNumberOfPages is called.
     */
    public int numberOfPages = 5;
    public int position;
    /**
     * The tallest of the spinner, the right label and the seek bar's fixed height, recorded in
     * onMeasure for getMeasuredChildHeight.
     */
    public int measuredChildHeight;

    public SectionScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.section_scrubber, this);
        leftLabel = (FLStaticTextView) findViewById(R.id.section_scrubber_left_label);
        rightLabel = (FLStaticTextView) findViewById(R.id.section_scrubber_right_label);
        seekBar = (SeekBar) findViewById(R.id.section_scrubber);
        seekBar.setOnSeekBarChangeListener(this);
        // A large fixed max lets any page count map to integer progress steps, as in setPosition
        // and onProgressChanged.
        seekBar.setMax(10000);
        loadingSpinner = (FLBusyView) findViewById(R.id.section_scrubber_spinner);
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int maxHeight = 0;

        int width = r - l;
        int height = b - t;

        // let's lay out horizontally
        // first get our largest child height
        for (int i = childCount - 1; i >= 0; i--) {
            maxHeight = Math.max(getChildAt(i).getMeasuredHeight(), maxHeight);
        }
        int totalWidth = leftLabel.getMeasuredWidth();
        totalWidth += seekBar.getMeasuredWidth();
        totalWidth += rightLabel.getMeasuredWidth();
        totalWidth += 2 * getResources().getDimensionPixelSize(R.dimen.item_space);
        // Before centering the row, one spinner width is removed from each side of the available
        // width, and the start offset moves one spinner width past l.
        int startPosition = ExceptionHelper.centeredStart(width - 2 * loadingSpinner.getMeasuredWidth(), totalWidth, 2, l + loadingSpinner.getMeasuredWidth());

        if (leftLabel.getVisibility() != View.GONE) {
            int[] vertBounds = computeVerticalBounds(leftLabel, maxHeight, height);
            leftLabel.layout(startPosition, vertBounds[0], startPosition + leftLabel.getMeasuredWidth(), vertBounds[1]);
        }
        // The position advances even when the left label is gone, so its last measured width still
        // takes space.
        startPosition += leftLabel.getMeasuredWidth();
        startPosition += getResources().getDimensionPixelSize(R.dimen.item_space);

        int[] vertBounds = computeVerticalBounds(seekBar, maxHeight, height);
        seekBar.layout(startPosition, vertBounds[0], startPosition + seekBar.getMeasuredWidth(), vertBounds[1]);
        startPosition += seekBar.getMeasuredWidth();
        startPosition += getResources().getDimensionPixelSize(R.dimen.item_space);

        if (rightLabel.getVisibility() != View.GONE) {
            vertBounds = computeVerticalBounds(rightLabel, maxHeight, height);
            rightLabel.layout(startPosition, vertBounds[0], startPosition + rightLabel.getMeasuredWidth(), vertBounds[1]);
        }
        startPosition += rightLabel.getMeasuredWidth();
        startPosition += getResources().getDimensionPixelSize(R.dimen.item_space_mini);

        vertBounds = computeVerticalBounds(loadingSpinner, maxHeight, height);
        loadingSpinner.layout(startPosition, vertBounds[0], startPosition + loadingSpinner.getMeasuredWidth(), vertBounds[1]);
    }

    public static int[] computeVerticalBounds(View view, int maxHeight, int height) {
        // Places the view centered within a band of maxHeight resting on the bottom edge: height
        // 48, maxHeight 40, view 20 gives top 38 and bounds [18, 38].
        int top = height - ((maxHeight - view.getMeasuredHeight()) / 2);
        return new int[]{1 * top - view.getMeasuredHeight(), top};
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int maxHeight = 0;
        measuredChildHeight = 0;
        // UNSPECIFIED lets the labels and the spinner take their natural sizes before the seek bar
        // gets the rest.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (!(leftLabel.getVisibility() == View.GONE)) {
            // The right label is measured only when the left one is visible, so the two are shown
            // or hidden together.
            leftLabel.measure(childSpec, childSpec);
            rightLabel.measure(childSpec, childSpec);
        }
        loadingSpinner.measure(childSpec, childSpec);
        // The labels, two spinner widths, four item_space gaps and one item_space_mini are
        // subtracted from the parent width to leave the seek bar's maximum width.
        int availableWidth = parentWidth - (leftLabel.getMeasuredWidth() + rightLabel.getMeasuredWidth() + (2 * (loadingSpinner.getMeasuredWidth() + 2 * getResources().getDimensionPixelSize(R.dimen.item_space))) + getResources().getDimensionPixelSize(R.dimen.item_space_mini));
        measuredChildHeight = Math.max(loadingSpinner.getMeasuredHeight(), rightLabel.getMeasuredHeight());

        // The seek bar's layout params must hold an exact pixel height, because the value is used
        // directly as an EXACTLY spec.
        int seekBarHeight = seekBar.getLayoutParams().height;
        measuredChildHeight = Math.max(measuredChildHeight, seekBarHeight);
        Resources resources = getResources();
        Drawable scrubGrayDot = resources.getDrawable(R.drawable.scrub_graydot_single, null);
        int scrubberDotSize = scrubGrayDot.getMinimumWidth();
        // The bar grows with the page count but never past the available width: 5 pages with
        // 20-pixel dots caps it at 100.
        availableWidth = Math.min(numberOfPages * scrubberDotSize, availableWidth);
        seekBar.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(seekBarHeight, MeasureSpec.EXACTLY));

        // now get our largest child height
        for (int i = childCount - 1; i >= 0; i--) {
            maxHeight = Math.max(getChildAt(i).getMeasuredHeight(), maxHeight);
        }

        // The width is always the full parent width, and the height is the tallest child.
        this.setMeasuredDimension(parentWidth, maxHeight);
    }

    public void setPosition(int position) {
        Logger3.trace("SectionScrubber:setPosition");
        // Page 2 of 5 maps to 2 / 4 = 0.5, which is progress 5000.
        float pct = 1.0f * position / (numberOfPages - 1);
        float progress = pct * seekBar.getMax();
        seekBar.setProgress(Math.round(progress));
        this.position = position;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // pages per step of the 0..10000 seek bar range
            double pagesPerStep = (numberOfPages - 1) * 1.0 / 10000.0;
            int index = (int) Math.round(pagesPerStep * progress);
            // Only user drags that land on a new page flip. The listener must be a
            // DispatchingWrapper whose target is a FlipView, or the cast fails.
            if (listener != null && index != position) {
                // Position is updated before the flip, so further progress events that round to
                // the same page do nothing.
                position = index;
                ((FlipView) ((DispatchingWrapper) listener).target).flipTo(index, false);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setNumberOfPages(int count) {
        Logger3.trace("SectionScrubber:setNumberOfPages");
        if (count != numberOfPages) {
            numberOfPages = count;
            // The seek bar's width depends on numberOfPages, so it needs a new layout, and the
            // current page is re-mapped onto the new scale.
            seekBar.requestLayout();
            setPosition(position);
        }
    }

    public int getMeasuredChildHeight() {
        return measuredChildHeight;
    }

    public void setScrubberListener(ScrubberListener listener) {
        this.listener = listener;
    }

    public void setLeftLabelClick(OnClickListener clickListener) {
        leftLabel.setOnClickListener(clickListener);
    }

    public void setRightLabelClick(OnClickListener clickListener) {
        rightLabel.setOnClickListener(clickListener);
    }

    public void setLoading(boolean state) {
        Logger3.trace("SectionScrubber:setLoading");
        if (state) {
            loadingSpinner.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the spinner's space, so the row does not shift while loading is
            // toggled.
            loadingSpinner.setVisibility(View.INVISIBLE);
        }
    }
}
