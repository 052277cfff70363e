/*
 * A magazine tile shown as one page of a carousel: the carousel hands it its page size, and while
 * paging the tile slides and fades its primary and secondary layers.
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PaginatedMagazineTile extends FrameLayout {
    /** The carousel page size the tile lays itself out for. */
    public int width;
    public int height;
    public View primaryFadeView;
    public View secondaryFadeView;

    public PaginatedMagazineTile(Context context) {
        super(context);
    }
}
