/*
 * Concrete adapter that forwards the fragment manager and page type to FragmentPagerBase.
 */
package unnamed;

import androidx.fragment.app.q;

public final class FragmentPageAdapter extends FragmentPagerBase {
    public FragmentPageAdapter(q fragmentManager, String fragmentPageType) {
        super(fragmentManager, fragmentPageType);
    }
}
