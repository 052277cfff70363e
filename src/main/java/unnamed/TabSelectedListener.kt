/*
 * Names the tabs of a tab strip linked to a pager, picked by the kind byte. Kind 29: the explore
 * screen's tabs take the titles of its SectionGroup pages.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabSelectedListener(private val controller: DiscoveryTabController, private val kind: Byte) :
    TabLayoutMediator.TabConfigurationStrategy {
    @Suppress("UNCHECKED_CAST")
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (controller.pagerAdapter.source as List<SectionGroup>)[position].title
    }
}
