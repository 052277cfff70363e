/*
 * Builds the explore screen: it inflates the layout and links a tab strip to a ViewPager2 backed
 * by a multi-type adapter. It listens for content-guide updates tied to the root view's lifecycle.
 * When online it fetches the guide at once; otherwise it waits for a connectivity change and keeps
 * that subscription in pendingSubscription. Search submissions go through showExploreItem, which
 * moves the pager to the page whose id matches, or stores the id in pendingItemId while the
 * adapter has no pages yet.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class DiscoveryTabController(activity: FlipboardActivity, group: ViewGroup?): CarouselLifecycle {

    override val view: View
    val activity: FlipboardActivity
    val viewPager: ViewPager2
    val pagerAdapter: MultiTypeFeedAdapter
    val rootView: View
    /**
     * Holds the section id requested while the adapter still had no pages.
     */
    var pendingItemId: String? = null
    var pendingSubscription: EmptyObserver? = null

    init {

        this.activity = activity
        val fragmentView = activity.layoutInflater.inflate(R.layout.fragment_discovery, group, false)
        this.rootView = fragmentView

        val top = fragmentView.findViewById<View>(R.id.fragment_discovery_explore_tab)
        val tabLayout = top as TabLayout
        val fragmentDiscoveryExploreViewPager = fragmentView.findViewById<View>(R.id.fragment_discovery_explore_view_pager)
        this.viewPager = fragmentDiscoveryExploreViewPager as ViewPager2
        val searchbox = fragmentView.findViewById<TextView>(R.id.search_box_place_holder)


        this.pagerAdapter = MultiTypeFeedAdapter(activity)
        viewPager.adapter = pagerAdapter

        val listener = TabSelectedListener(this, 29)
        // The adapter is set on the pager before the tabs are attached to it.
        TabLayoutMediator(tabLayout, viewPager, listener).attach()

        // Updates are produced on the background scheduler and delivered on the main thread, where
        // the handler receives the tab layout.
        val updates = StateFlowHolder.instance.updates.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val onUpdate = TaggedHolder(this, tabLayout, 13)
        // Binding to rootView ties the subscription to that view's lifecycle. Errors and
        // completion are ignored.
        ViewLifecycle.bindTo(updates.doOnNext(onUpdate), rootView).subscribe(EmptyObserver(0))


        if (AppSessionManager.instance.getSyncManager().isEnabled()) {
            FileCache.logger.debug("[${FileSource.CONTENT_GUIDE.filename}] Explore Tab: fetching...")
            ObservableFactory.subscribe(StateFlowHolder.fetch())
        } else {
            FileCache.logger.debug("[${FileSource.CONTENT_GUIDE.filename}] Explore Tab: network not available, scheduling for later...")
            // Offline path: connectivity changes pass through ActionHandler.predicate before the
            // handler runs on the main thread.
            ViewLifecycle.bindTo(
                AppSessionManager.instance.getSyncManager().connectivity.changes.subscribeOn(Schedulers.io())
                    .filter { it }.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(TaskDispatcher2(this, 25)), rootView)
                .subscribe(EmptyObserver(0).also { this.pendingSubscription = it }
                )
        }

        val withDefaultTheme = ResourcesCompat.getDrawable(activity.resources, R.drawable.spotlight_search, null)
        withDefaultTheme?.colorFilter = ColorFilters.forColor(ThemeUtils.getThemeColor(R.attr.textTertiary, activity))
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are first set
        // to its intrinsic size. A missing drawable leaves the search box without an icon.
        withDefaultTheme?.setBounds(0, 0, withDefaultTheme.intrinsicWidth, withDefaultTheme.intrinsicHeight)
        searchbox.setCompoundDrawables(withDefaultTheme, null, null, null)
        searchbox.setOnClickListener(ClickRouter(this, 9))

        this.view = rootView
    }

    override fun onDeselected() {}

    override fun onSelected(tab: String?, source: String?) = onSearchSubmitted(tab, source)

    fun onSearchSubmitted(query: String?, navFrom: String?) {
        showExploreItem(query)
        val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.search)
            .set(UsageEvent.CommonEventData.nav_from, navFrom)
        event.submit()

        // The one-time flag is written only while it is still true, so later searches skip the
        // write.
        if (AppPreferences.prefs().getBoolean("pref_key_show_discovery_unread_indicator_once_explore_spotlight", true)) {
            AppPreferences.prefs().edit().putBoolean("pref_key_show_discovery_unread_indicator_once_explore_spotlight", false).apply()
        }
    }

    /** Re-selecting the explore tab with a tab id shows that page. */
    fun selectTab(tab: String?) = showExploreItem(tab)

    fun showExploreItem(sectionId: String?) {
        if (sectionId != null) {
            val exploreAdapter = this.pagerAdapter

            val tabs = exploreAdapter.source as List<SectionGroup>
            if (tabs.isEmpty()) {
                this.pendingItemId = sectionId
                return
            }

            // Example: with page ids [a, b, c] and sectionId b, position is 1. An id that is not
            // present leaves position at -1 and the pager where it is.
            var position = -1
            for ((index, item) in tabs.withIndex()) {
                if (item.type == sectionId) {
                    position = index
                    break
                }
            }
            if (position > -1) {
                this.viewPager.currentItem = position
            }
        }
    }
}
