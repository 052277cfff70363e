/*
 * A compose-bridge screen's content as a handle (ComposeBridgeContent.createContentProvider): drawing it
 * draws the screen.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ContentHandle {
    void Content(Composer composer, int changed);
}
