/*
 * Concrete adapter that forwards the fragment manager and page type to FragmentPagerBase.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentPageAdapter extends FragmentPagerBase {
    public FragmentPageAdapter(Fragment fragmentManager, String fragmentPageType) {
        super(fragmentManager, fragmentPageType);
    }
}
