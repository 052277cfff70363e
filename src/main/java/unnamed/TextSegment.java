/*
 * A run of an FLStaticTextView's text laid out on one line: characters start to end drawn from x
 * on the baseline y, width wide. trailingSpace marks a following gap that justification may widen.
 */
package unnamed;

import android.graphics.Canvas;

import flipboard.gui.FLStaticTextView;

public class TextSegment {
    public final FLStaticTextView view;
    public final int start;
    public int end;
    public float x;
    public final float y;
    public float width;
    public boolean trailingSpace;

    public TextSegment(FLStaticTextView view, int start, int end, float x, float y, float width) {
        this.view = view;
        this.start = start;
        this.end = end;
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public String getText() {
        return view.text.subSequence(start, end).toString();
    }

    public void draw(Canvas canvas) {
        canvas.drawText(view.text, start, end, x, y, view.paint);
    }

    @Override
    public String toString() {
        return getText() + "@" + x + "," + y;
    }
}
