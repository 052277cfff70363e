/*
 * Navigation from a screen shown in a fragment: what it opens starts from the fragment's
 * activity (ClickOutHandler kind 17).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentNavigator {
    public final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }
}
