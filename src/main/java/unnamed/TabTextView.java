/* A text tab of a SlidingTabLayout. */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class TabTextView extends TextView {
    public TabTextView(Context context) {
        super(context);
    }
}
