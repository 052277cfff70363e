/*
 * Navigation from a screen: what it opens starts from the screen's activity (ClickOutHandler
 * kind 17: the TV home, whose tiles FlipboardTvActivity shows with no fragment between).
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public class FragmentNavigator {
    public final FragmentActivity activity;

    public FragmentNavigator(FragmentActivity activity) {
        this.activity = activity;
    }
}
