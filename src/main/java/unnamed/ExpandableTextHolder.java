/*
 * A text that may be cut off and the indicator that offers the rest; KindedTaskRunnable's default
 * kind shows the indicator only when the text's last line is ellipsized.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ExpandableTextHolder {
    public final TextView textView;
    public final View moreIndicator;

    public ExpandableTextHolder(TextView textView, View moreIndicator) {
        this.textView = textView;
        this.moreIndicator = moreIndicator;
    }
}
