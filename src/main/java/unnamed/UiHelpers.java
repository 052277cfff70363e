/*
 * Helpers for item text: section links shown as tappable spans.
 */
package unnamed;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import flipboard.model.Ad;
import flipboard.model.FeedSectionLink;

import java.util.List;

/**
 * Turns section-link titles inside item text into tappable spans that open the link's section.
 * Each span is drawn in the given color without an underline.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** Makes the first occurrence of each link's title in text open that link's section. */
    public static void applySectionLinkSpans(Spannable text, List<FeedSectionLink> links, Section section, Ad flintAd, String usageType, int navFrom, int linkColor) {
        for (FeedSectionLink link : links) {
            // Each search covers the whole text, so only a title's first occurrence gets a span,
            // and a null title is treated as not found. For example, title "News" in "Top News"
            // gives start 4 and a span over 4 to 8.
            int start = link.title == null ? -1 : text.toString().indexOf(link.title);
            if (start < 0) {
                continue;
            }
            // The exclusive-exclusive flag keeps text inserted at either edge of the title outside
            // the span.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Navigation uses the context of the view that was tapped.
                    SectionNavigator.startSection(SectionNavigator.forLink(link), widget.getContext(), usageType, null, null, null, null, 0b1111100);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(linkColor);
                    // This overrides the underline that a clickable span draws by default.
                    paint.setUnderlineText(false);
                }
            }, start, start + link.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
