package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/** Puts a small icon into a line of text. */
public final class TextIconHelper {
    private TextIconHelper() {
    }

    /**
     * Shows {@code text} with {@code icon} drawn at the text size: in place of the first "%s", or
     * after the text when it has none.
     */
    public static void setTextWithIcon(TextView view, String text, Drawable icon) {
        int size = Math.round(view.getTextSize());
        icon.setBounds(0, 0, size, size);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int at = text.indexOf("%s");
        if (at >= 0) {
            builder.replace(at, at + 2, " ");
        } else {
            builder.append("  ");
            at = builder.length() - 1;
        }
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }
}
