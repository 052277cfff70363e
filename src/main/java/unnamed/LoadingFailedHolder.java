package unnamed;

import android.view.View;

/** The "could not load" panel of the board creator, inflated on the first failure. */
public final class LoadingFailedHolder {
    public final View view;

    public LoadingFailedHolder(View view) {
        this.view = view;
    }
}
