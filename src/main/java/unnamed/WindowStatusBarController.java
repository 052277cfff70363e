/*
 * Switches one window's status bar between light and dark icon modes by editing its decor view's
 * system UI flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowStatusBarController extends PreferencesOpener {

    public final Window window;

    public WindowStatusBarController(Window window, RequestHolder requestHolder) {
        this.window = window;
    }

    /**
     * Clears only the given bits and keeps all other flags; for example, visibility 0b1011 with
     * flags 0b0010 becomes 0b1001.
     */
    public final void clearSystemUiFlags(int flags) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }

    @Override
    public final boolean isLightStatusBar() {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        // Turning light mode on also clears the translucent status flag and lets the window draw
        // system bar backgrounds, because the light flag only applies when the window draws that
        // background. Turning it off clears only the light bit and leaves the window flags
        // unchanged.
        if (light) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
