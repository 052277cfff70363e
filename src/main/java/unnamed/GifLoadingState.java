/*
 * The views of a GIF download in progress: its progress goes to mediaView.
 */
package unnamed;

import android.widget.ImageView;

import flipboard.gui.FLMediaView;

public final class GifLoadingState {
    public FLMediaView mediaView;
    public ImageView view;
}
