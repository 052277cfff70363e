/*
 * Text view whose typeface comes from a fontStyle attribute or android:textStyle, and which can
 * recolour the clickable spans in its text. Only the one-argument constructor applies the default
 * typeface, and only the attribute constructor loads a typeface by name and turns on antialiasing;
 * the three-argument one leaves both to the superclass.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import flipboard.app.R;

import unnamed.ColoredClickableSpan;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.TextDisplay;
import unnamed.TextLayoutCallback;
import unnamed.AttributionStyleable;
import unnamed.AppSessionManager;
import unnamed.TouchHandler;

public class FLTextView extends TextDisplay implements TextLayoutCallback {
    public FLTextView(final Context context) {
        super(context, (AttributeSet)null);
        this.setTypeface(AppSessionManager.instance.getDefaultTypeface());
    }

    public FLTextView(final Context context, final AttributeSet set) {
        super(context, set);
        this.loadTypeface(set);
        if (!this.isInEditMode()) {
            ViewUtils.enableTextAntialiasing(this.getPaint());
        }
    }

    public FLTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }

    /**
     * Needs a non-null attribute set; without a fontStyle value, the textStyle flags 0x1 or 0x3
     * give bold and anything else normal.
     */
    public final void loadTypeface(final AttributeSet set) {
        final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, AttributionStyleable.fontStyle);
        String string = obtainStyledAttributes.getString(0);
        obtainStyledAttributes.recycle();
        if (string == null) {
            final String attributeValue = set.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
            if (attributeValue != null && (attributeValue.equals("0x1") || attributeValue.equals("0x3"))) {
                string = "bold";
            }
            else {
                string = "normal";
            }
        }
        if (!this.isInEditMode()) {
            this.setTypeface(AppSessionManager.instance.getTypefaceByName(string));
        }
    }

    /**
     * Sets every ColoredClickableSpan to white when b is true or to the darker link blue
     * otherwise, changing the spans in place; postInvalidate redraws because the text object
     * itself is unchanged. Non-spanned text or text without such spans is left as is.
     */
    public final void applySpanColor(final boolean b) {
        final int w = ToastUtils.getColor(b ? R.color.white : R.color.text_link_darker_blue, this.getContext());
        final CharSequence text = this.getText();
        if (text instanceof Spanned) {
            final Spanned spanned = (Spanned)text;
            final ColoredClickableSpan[] array = spanned.getSpans(0, spanned.length(), ColoredClickableSpan.class);
            if (array.length == 0) {
                return;
            }
            for (final ColoredClickableSpan span : array) {
                span.color = w;
            }
            this.postInvalidate();
        }
    }

    @Override
    public final void setText(final CharSequence charSequence, final TextView.BufferType bufferType) {
        // Any span at all, not only clickable ones, attaches a TouchHandler before the text is
        // stored.
        if (charSequence instanceof Spanned && ((Spanned)charSequence).getSpans(0, charSequence.length(), Object.class).length > 0) {
            this.setOnTouchListener(new TouchHandler((byte)2));
        }
        super.setText(charSequence, bufferType);
    }
}
