/*
 * Base of the app's text buttons: the AppCompat button.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class TextButtonBase extends AppCompatButton {
    public TextButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
