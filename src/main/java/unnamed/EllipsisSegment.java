/*
 * A mark drawn after the laid-out text of an FLStaticTextView, such as the ellipsis of cut text or
 * the hyphen of a broken word.
 */
package unnamed;

import android.graphics.Canvas;

import flipboard.gui.FLStaticTextView;

public final class EllipsisSegment extends TextSegment {
    public final String mark;

    public EllipsisSegment(FLStaticTextView view, String mark, float x, float y, float width) {
        super(view, 0, 0, x, y, width);
        this.mark = mark;
    }

    @Override
    public String getText() {
        return mark;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(mark, x, y, view.paint);
    }
}
