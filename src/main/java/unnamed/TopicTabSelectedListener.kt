package unnamed

import com.google.android.material.tabs.TabLayout

/** Tab 0 of the For You sheet shows topics to follow, tab 1 the topics already followed. */
class TopicTabSelectedListener(val customizer: BoardTopicCustomizer) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        customizer.topicPicker.setTabDisplayMode(
            if (tab.position == 0) TabDisplayMode.MORE_TO_FOLLOW_ONLY else TabDisplayMode.FOLLOWING_ONLY
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
