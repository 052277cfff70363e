package unnamed;

import android.view.View;

/** A floating ad view (PersistentVideoAdView): shrinks as it is dragged away (progress 0 to 1) and reports its dismissal. */
public interface FloaterView {
    void applyCollapseProgress(float progress);

    int getCollapseDistance();

    View getView();

    void setOnFloaterDismissListener(FloaterDismissListener listener);
}
