/*
 * A row that shows one section link; a tap opens the link's section (ClickActionListener kind 16).
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public class SectionLinkRowView extends LinearLayout {
    public SectionLinkRowView(Context context) {
        super(context);
    }
}
