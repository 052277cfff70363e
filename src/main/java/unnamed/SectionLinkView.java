/*
 * A view that shows one section link; a tap opens the link's section (ClickActionListener kind 15).
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class SectionLinkView extends FrameLayout {
    public SectionLinkView(Context context) {
        super(context);
    }
}
