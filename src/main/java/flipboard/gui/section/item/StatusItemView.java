/*
 * Renders a status-type feed item as linked text above an action bar, with an optional
 * quotation-mark image above the text. setItem stores the item and fills the text and the action
 * bar. onMeasure then estimates from the text length and the free area which of three text sizes
 * fits, caps the line count, and hides the quotation image and comment-box decoration when they no
 * longer fit; onLayout stacks the children from those measurements. topOffset, set through
 * setTopOffset, shrinks the usable height in onMeasure and pushes content down in onLayout, and
 * the children found in onFinishInflate must exist before any of this runs.
 */
package flipboard.gui.section.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.gui.FLTextView;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.ItemFromServer;
import flipboard.model.FeedSectionLinksKt;

import java.util.ArrayList;

import unnamed.ActionBarBase;
import unnamed.ActionHandler4;
import unnamed.AppSessionManager;
import unnamed.FeedItemView;
import unnamed.FlipLogger;
import unnamed.LayoutUtils;
import unnamed.ResultUtils;
import unnamed.Section;

public class StatusItemView extends ActionBarBase implements FeedItemView {

    public FLTextView statusText;
    public ItemActionBar actionBar;
    public ImageView quotationImage;

    /**
     * Extra space reserved above the content: subtracted from the height in onMeasure and added to
     * the quotation image's top in onLayout.
     */
    public int topOffset = NO_OFFSET;
    public static final int NO_OFFSET = 0;
    public FeedItem item;

    @Override
    public final boolean setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        return true;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public FeedItem getItem() {
        return item;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void setItem(Section containingSection, Section section, final FeedItem item) {
        // The item is stored before the status check, so onMeasure reads this item's text even
        // when the rest of setItem is skipped.
        this.item = item;
        if (item.isStatus()) {
            setTag(item);
            final ItemFromServer original = item.findOriginal();
            String content = original.getText();
            // A status with no text but at least one URL shows its first URL instead; with
            // neither, the text is cleared below.
            if (TextUtils.isEmpty(content) && original.getUrls() != null && !original.getUrls().isEmpty()) {
                content = original.getUrls().get(0);
            }

            SpannableString spannedStatus = null;
            if (!TextUtils.isEmpty(content)) {
                Iterable<FeedSectionLink> sectionLinks = original.getSectionLinks();
                int color = getResources().getColor(R.color.brand_red);
                AppSessionManager.instance.getClass();
                Typeface typeface = AppSessionManager.instance.getBoldSerifTypeface();
                ActionHandler4 onLinkClicked = new ActionHandler4(this, item,
                        section, (byte) 23);
                content.getClass();
                ArrayList<ValidSectionLink> validSectionLinks = null;
                // Links that toValidSectionLink turns into null are dropped; when the item has no
                // links at all, null rather than an empty list is passed on.
                if (sectionLinks != null) {
                    validSectionLinks = new ArrayList<>();
                    for (FeedSectionLink sectionLink : sectionLinks) {
                        ValidSectionLink validSectionLink = FeedSectionLinksKt.toValidSectionLink(sectionLink);
                        if (validSectionLink != null) {
                            validSectionLinks.add(validSectionLink);
                        }
                    }
                }
                spannedStatus = ResultUtils.linkify(content, validSectionLinks,
                        color, typeface, false, null, onLinkClicked, 16);
            }
            // spannedStatus stays null when content is empty, which clears any text left from an
            // item bound earlier.
            statusText.setText(spannedStatus);

            actionBar.bind(section, item, this);
        } else {
            // Non-status items are only logged: text, tag and action bar keep whatever an earlier
            // item set.
            FlipLogger.MAIN.warn("StatusItemView got a FeedItem that is not a status: %s", item);
        }
    }

    public StatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children may draw into the padding instead of being clipped at it.
        setClipToPadding(false);
    }

    private void setTextSizes(int size) {
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        ((Activity) getContext()).registerForContextMenu(this);

        statusText = findViewById(R.id.status_text);
        actionBar = findViewById(R.id.status_item_item_action_bar);
        quotationImage = findViewById(R.id.status_quotation);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int contentRight = right - left - getPaddingRight();

        int height = bottom - top;
        int staticBottom = height - getPaddingBottom();

        int currentTop = getPaddingTop() + topOffset;

        boolean hasQuotationImage = quotationImage.getVisibility() != GONE;
        int quotationHeight = 0;
        int textTop;
        // With the quotation image, the image sits at the padded top plus topOffset, and the text
        // starts right below the image's height including margins.
        if (hasQuotationImage) {
            LayoutUtils.layoutTop(quotationImage, currentTop, paddingLeft, contentRight, Gravity.START);
            if (quotationImage != null && quotationImage.getVisibility() != GONE) {
                ViewGroup.LayoutParams layoutParams = quotationImage.getLayoutParams();
                layoutParams.getClass();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                quotationHeight = params.topMargin + quotationImage.getMeasuredHeight() + params.bottomMargin;
            }
            textTop = currentTop + quotationHeight;
        } else {
            // This centring uses the full height and ignores padding and topOffset; for example,
            // height 500, text 200 and bar 100 give textTop 100.
            int titleHeight = 0;
            if (statusText != null && statusText.getVisibility() != GONE) {
                ViewGroup.LayoutParams layoutParams = statusText.getLayoutParams();
                layoutParams.getClass();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                titleHeight = params.topMargin + statusText.getMeasuredHeight() + params.bottomMargin;
            }
            int actionBarHeight = 0;
            if (actionBar != null && actionBar.getVisibility() != GONE) {
                ViewGroup.LayoutParams layoutParams = actionBar.getLayoutParams();
                layoutParams.getClass();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                actionBarHeight = params.topMargin + actionBar.getMeasuredHeight() + params.bottomMargin;
            }
            // Without the quotation mark the text and action bar are centred vertically
            textTop = (height - (titleHeight + actionBarHeight)) / 2;
        }

        LayoutUtils.layoutTop(statusText, textTop, paddingLeft, contentRight, Gravity.START);
        // The action bar is always anchored to the bottom padding edge, whatever the text's
        // height.
        LayoutUtils.layoutBottom(actionBar, staticBottom, paddingLeft, contentRight, Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Height left after padding and topOffset; the action bar is measured first and the text
        // gets the rest.
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - topOffset - getPaddingTop() - getPaddingBottom();

        actionBar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // The decoration is switched back on in every pass, so a hide from an earlier pass is
        // reconsidered.
        actionBar.setShowCommentBoxDecoration(true);
        int contentHeight = Math.max(height - actionBar.getMeasuredHeight(), 0);
        float density = getResources().getDisplayMetrics().density;
        // These are pixel sizes divided by density.
        float widthNumInches = width / density;
        float heightNumInches = contentHeight / density;
        float areaNumInches = widthNumInches * heightNumInches;
        int approxNumLargeLines = 0;
        int approxNumNormalLines = 0;
        int textLength;
        final String fullText = item.findOriginal().getPlainText();
        if (fullText != null) {
            textLength = fullText.length();
            AppSessionManager.instance.getClass();
            int largeTextSize = (int) (AppSessionManager.instance.getResources().getDimensionPixelSize(R.dimen.section_status_text_large) / density);
            AppSessionManager.instance.getClass();
            int normalTextSize = (int) (AppSessionManager.instance.getResources().getDimensionPixelSize(R.dimen.section_status_text_normal) / density);
            float avgCharWidth = 0.8f;
            // Worked example: a width of 400 and a large size of 24 give (int)(400/24/0.8) = 20
            // characters per line, so 100 characters need 5 lines; with scaledDensity equal to
            // density the estimate is 5*400*24 = 48000.
            int avgNumCharPerLine = (int) (widthNumInches / largeTextSize / avgCharWidth);
            int numLines = (int) Math.ceil((float) textLength / avgNumCharPerLine);
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            approxNumLargeLines = (int) (numLines * widthNumInches * largeTextSize * displayMetrics.scaledDensity / density);

            // The same estimate for the normal size: size 18 gives 27 characters per line, 4
            // lines, and 400*4*18 = 28800.
            avgNumCharPerLine = (int) (widthNumInches / normalTextSize / avgCharWidth);
            approxNumNormalLines = (int) (widthNumInches * (int) Math.ceil((float) textLength / avgNumCharPerLine)
                    * normalTextSize * displayMetrics.scaledDensity / density);
        }

        // Use the largest text size whose estimated text area still fits
        int staticHeight;
        // Large also needs an area above 160000, so a 400 by 300 area (120000) never gets it; that
        // area still covers the normal estimate of 28800, so normal is chosen. With no plain text
        // both estimates stay 0, and only the 160000 test decides.
        if (areaNumInches >= approxNumLargeLines && areaNumInches > 160000.0f) {
            staticHeight = getResources().getDimensionPixelSize(R.dimen.section_status_text_large);
        } else if (areaNumInches >= approxNumNormalLines) {
            staticHeight = getResources().getDimensionPixelSize(R.dimen.section_status_text_normal);
        } else {
            staticHeight = getResources().getDimensionPixelSize(R.dimen.section_status_text_small);
        }

        setTextSizes(staticHeight);

        Paint.FontMetrics p = statusText.getPaint().getFontMetrics();
        float spaceBetweenLines = statusText.getLineSpacingMultiplier() * (p.bottom - p.top) + statusText.getLineSpacingExtra();
        // Line height is the multiplier times the font height plus the extra spacing; flooring
        // keeps only whole lines, so 600 px of content with 40 px lines allows 15 lines.
        int maxLines = (int) Math.floor(contentHeight / spaceBetweenLines);
        statusText.setMaxLines(maxLines);

        measureChildView(statusText, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.AT_MOST));
        int remainingHeight = contentHeight - LayoutUtils.getMeasuredHeightWithMargins(statusText);
        // Made visible before measuring so it is judged again in each pass instead of staying
        // hidden.
        quotationImage.setVisibility(VISIBLE);
        measureChildView(quotationImage, widthMeasureSpec, heightMeasureSpec);
        int quotationHeight = LayoutUtils.getMeasuredHeightWithMargins(quotationImage);
        // Drop the quotation mark and the comment box decoration when they do not fit below the text
        if (LayoutUtils.getMeasuredHeightWithMargins(actionBar.getCommentBoxDecorationView()) + quotationHeight > remainingHeight) {
            quotationImage.setVisibility(GONE);
            actionBar.setShowCommentBoxDecoration(false);
        }
    }

}
