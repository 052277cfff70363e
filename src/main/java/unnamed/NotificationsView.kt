/*
 * Builds the notifications page of a carousel: a tab strip and a ViewPager2 are inflated into one
 * frame and kept in step by a tab mediator. onSelected runs when the page is shown. It refreshes
 * the unread badges from the repository, clears pending and system notifications, picks a tab from
 * a push or from the stored last tab, and logs an enter event. onDeselected reads the pager's
 * visible page and moves that tab's last-seen date up to its newest item. The last selected tab id
 * is a companion property backed by shared preferences.
 */
package unnamed

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

class NotificationsView(val activity: FlipboardActivity) : CarouselLifecycle {
	override val view: View
		get() = container

	/**
	 * The outer frame is what the carousel shows as view; the inflated layout is added to it at
	 * the end of init.
	 */
	val container = FrameLayout(activity)
	val tabLayout: TabLayout
	val pager: ViewPager2

	init {
		// attachToRoot is false, so the layout gets layout params from the container but must be
		// added to it explicitly below.
		val view = activity.layoutInflater.inflate(R.layout.notifications_container_layout, container, false)
		tabLayout = view.findViewById<TabLayout>(R.id.notification_tab_layout)
		pager = view.findViewById<ViewPager2>(R.id.notification_pager)
		pager.adapter = MultiTypeAdapter(activity)
		// TabLayoutMediator needs the pager's adapter when attach is called, so the adapter must
		// be set first.
		TabLayoutMediator(tabLayout, pager, NotificationTabConfigurationStrategy()).attach()
		tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
		view.findViewById<View>(R.id.notification_sub_tab_settings).setOnClickListener(NotificationSettingsClickListener(this))
		view.findViewById<View>(R.id.notification_refresh_button).setOnClickListener(NotificationRefreshClickListener())

		container.addView(view)
	}

	override fun onSelected(pushTabId: String?, navFrom: String?) {
		// Show the unread count of every tab as a badge
		for (tab in NotificationTab.entries) {
			// Tab positions are assumed to match NotificationTab ordinals.
			val t = tabLayout.getTabAt(tab.ordinal)
			if (t != null) {
				// A tab with no entry counts as zero, so its badge is removed rather than showing
				// 0.
				val count = NotificationRepository.instance.unreadCounts[tab] ?: 0

				if (count > 0) {
					t.orCreateBadge.number = count
				} else {
					t.removeBadge()
				}
			}
		}

		NotificationDisplay.pendingNotifications().clear()
		activity.getSystemService(NotificationManager::class.java)
			?.cancelAll()

		// A push always wins over the stored tab. For example, navFrom "push_notification" opens
		// pushTabId's tab even if another id was stored; with neither, the current selection
		// stays.
		val requestedSelectedTab = if (navFrom == "push_notification") {
			tabLayout.getTabAt(NotificationTab.fromId(pushTabId).ordinal)
		} else if (lastSelectedTabId != null) {
			tabLayout.getTabAt(NotificationTab.fromId(lastSelectedTabId).ordinal)
		} else {
			null
		}

		if (requestedSelectedTab != null) {
			tabLayout.selectTab(requestedSelectedTab, true)
			// smoothScroll false jumps to the page without animating across the pages in between.
			pager.setCurrentItem(requestedSelectedTab.position, false)
		}

		val localEvent = UsageEvent.create(
			UsageEvent.EventAction.enter,
			UsageEvent.EventCategory.general
		)
			.set(UsageEvent.CommonEventData.type, NotificationTab.entries[tabLayout.selectedTabPosition].usageType)
			.set(UsageEvent.CommonEventData.nav_from, navFrom)
		localEvent.submit()
	}

	override fun onDeselected() {
		// ViewPager2 holds its pages in an internal RecyclerView as child 0; without it this
		// throws instead of silently skipping.
		val child = pager.getChildAt(0)
			?: throw IndexOutOfBoundsException("Index: 0, Size: " + pager.childCount)
		// The holder is null when the current page is not laid out yet, and then nothing is
		// updated.
		val nestedUpdatedSuccessfully =
			(child as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as NotificationsViewHolder?

		if (nestedUpdatedSuccessfully != null) {

			val section =
				nestedUpdatedSuccessfully.tab
					?.let { nF ->
						NotificationRepository.instance.sectionFor(nF)
					}

			if (section != null) {
				val list = section.items
				if (list != null) {
					// The first item of the section is taken as the newest one.
					val firstElement = list.firstOrNull() as FeedItem?
					if (firstElement != null) {

						// Only move the last seen date forward
						val dateCreated = firstElement.getDateCreated()
						val lastSeenStore = nestedUpdatedSuccessfully.lastSeenStore
						// If the stored date is 100 and the first item's date is 90, the stored
						// date stays 100.
						if (dateCreated > lastSeenStore.lastSeenDate) {
							lastSeenStore.lastSeenDate = dateCreated
						}
					}
				}
			}
		}
	}

	companion object {
		/**
		 * Kept in the companion, so every instance reads and writes the same preference key.
		 */
		var lastSelectedTabId: String? by PreferenceProperty(
			AppPreferences.sharedPreferences(), "pref_key_last_selected_notifications_tab_id", null,
			StringPreferenceReader, StringPreferenceWriter
		)
	}
}
