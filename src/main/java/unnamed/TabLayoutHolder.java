/*
 * Wraps a TabLayout with a mutable enabled flag that starts false.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder {

    public final TabLayout tabLayout;
    public boolean enabled;


    public TabLayoutHolder(TabLayout tabLayout) {
        super();
        this.tabLayout = tabLayout;
    }

}
