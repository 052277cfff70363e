/*
 * Reacts to notification tab changes. A selection logs a tap, stores the tab's id in the shared
 * NotificationsView.lastSelectedTabId and clears the tab's badge, while a reselection logs a tap and
 * scrolls the current page's list. Both paths index NotificationTab.entries by tab position, so
 * tab order must match entry order.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import flipboard.toolbox.usage.UsageEvent

class TabSelectionListener(
    val tabsHolder: NotificationsView
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabLayout = tabsHolder.tabLayout
        // The last argument is true only for a fresh selection; a reselection passes false.
        logTabUsage(tab.position, tabLayout.selectedTabPosition, true)
        NotificationsView.lastSelectedTabId = NotificationTab.entries[tabLayout.selectedTabPosition].tabId

        tab.removeBadge()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        logTabUsage(tab.position, tabsHolder.tabLayout.selectedTabPosition, false)
        val viewPager = tabsHolder.pager

        // The pager's first child is required, and without it the call fails with an
        // IndexOutOfBoundsException that names the child count.
        val child = viewPager.getChildAt(0)
            ?: throw IndexOutOfBoundsException("Index: 0, Size: " + viewPager.childCount)
        // Scroll the list of the current page back to the top.
        val currentPage = (child as RecyclerView).findViewHolderForAdapterPosition(viewPager.currentItem) as NotificationsViewHolder?
        currentPage?.recyclerView?.scrollToPosition(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // no-op
    }

    companion object {
        @JvmStatic
        fun logTabUsage(toTab: Int, fromTab: Int, success: Boolean) {
            UsageEvent
                .create(
                    UsageEvent.EventAction.tap_action,
                    UsageEvent.EventCategory.general
                )
                .set(UsageEvent.CommonEventData.type, NotificationTab.entries[toTab].usageType)
                .set(UsageEvent.CommonEventData.target_id, NotificationTab.entries[fromTab].usageType)
                .set(UsageEvent.CommonEventData.success, success)
                .submit()
        }
    }
}
