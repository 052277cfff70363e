package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.flipboard.data.models.ValidSectionLink;

/**
 * The publisher line of a feed item: the publisher's name (a tap hands its link to onPublisherClick; bold for an item
 * the publisher posted itself), or the label (the item's name for its link) when there is no link, then the attribution
 * text and the price, joined by " • ".
 */
public final class PublisherTextFormatter {
    private PublisherTextFormatter() {
    }

    public static CharSequence format(Context context, ValidSectionLink link, String attributionText, String price, int textColor,
                                      Typeface typeface, boolean isPublisherItem, String label, ActionHandler3 onPublisherClick) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (link != null && link.title != null) {
            text.append(link.title);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onPublisherClick.invoke(link);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(textColor);
                    paint.setTypeface(typeface);
                }
            }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isPublisherItem) {
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (String part : new String[]{text.length() > 0 ? null : label, attributionText, price}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? " \u2022 " : "").append(part);
            }
        }
        return text;
    }
}
