package unnamed;

import android.view.View;

/** A floating ad view that slides with the feed and collapses when dismissed. */
public interface FloaterHost {
    void onSlideOffset(float offset);

    int getCollapseDistance();

    View getView();

    void setOnFloaterDismissListener(FloaterDismissListener floaterDismissListener);
}
