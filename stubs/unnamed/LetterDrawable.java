/*
 * Stand-in for a letter-tile drawable library (TextDrawable), which no served package provides: the
 * builder's shape filled with its colour, its text centred in white on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

public class LetterDrawable extends ShapeDrawable {
    public static final int DEFAULT_FLAGS = 0;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LetterDrawableBuilder builder;

    public LetterDrawable(LetterDrawableBuilder builder) {
        super(builder.shape);
        this.builder = builder;
        getPaint().setColor(builder.color);
        // Text is always painted white here, while TextDrawable's builder lets a text colour be
        // set and uses white only by default.
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(builder.fontSize < 0 ? Math.min(r.width(), r.height()) / 2f : builder.fontSize);
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(builder.text, r.centerX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return builder.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return builder.height;
    }
}
