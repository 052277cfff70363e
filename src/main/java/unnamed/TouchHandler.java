/*
 * Touch listener picked by the kind byte. Kind 2 makes the clickable spans of a text view's text
 * respond to taps: a tap that ends on a span clicks it, and touches on a span are consumed. Kind 4
 * opens the search state of the TocViewController given as owner.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class TouchHandler implements View.OnTouchListener {
    public final byte kind;
    public final Object owner;

    public TouchHandler(byte kind) {
        this(null, kind);
    }

    public TouchHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 4) {
            // A touch on the table of contents' search bar opens the search state.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((TocViewController) owner).updateSearchState(true);
            }
            return false;
        }
        TextView textView = (TextView) view;
        Layout layout = textView.getLayout();
        if (!(textView.getText() instanceof Spanned) || layout == null) {
            return false;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            spans[0].onClick(textView);
        }
        return true;
    }
}
