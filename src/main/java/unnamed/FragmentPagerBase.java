/*
 * Base of the pager adapters of a fragment: keeps the fragment and the type of page it shows.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentPagerBase {
    public final Fragment fragment;
    public final String pageType;

    public FragmentPagerBase(Fragment fragment, String pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }
}
