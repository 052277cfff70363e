/*
 * Span that draws and measures its text in the given typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Both the draw and the measure state get the same typeface, so the widths used to lay out the
 * text match the glyphs that are drawn.
 */
public final class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    public final byte kind;

    public CustomTypefaceSpan(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    /**
     * The one-argument form uses kind 0.
     */
    public CustomTypefaceSpan(Typeface typeface) {
        this(typeface, (byte) 0);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
