/*
 * A clickable text span drawn in its own colour, without underline; FLTextView recolours these.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColoredClickableSpan extends ClickableSpan {
    public int color;

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
