package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Base of the app's text views: the AppCompat text view. */
public class TextDisplay extends AppCompatTextView {
    public TextDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
