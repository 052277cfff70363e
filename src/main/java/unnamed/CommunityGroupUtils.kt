/*
 * Holds two static helpers for community group sections: one logs a tap on a magazine's edit
 * action, the other opens a bottom sheet of editors and members and logs that view. The sheet
 * helper fills a ContributorsHolder with the activity, section, views, pager adapter and two
 * loading flags. It then starts the group-info chain, and its results go to a dispatcher bound to
 * that holder. Editor and member loading, and the more buttons, are wired only when the group meta
 * has a join target.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.community.GroupMemberViewPager
import flipboard.model.TocSection
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicBoolean

object CommunityGroupUtils {

    @JvmStatic
    fun logEditMagazineEvent(section: Section, sectionTitle: String?, dismissDetectors: List<Any?>?) {
        // target_id is added only when a list is given; its items are transformed and joined with
        // commas, so an empty list gives an empty id.
        val build = UsageEvents.createSectionEvent(UsageEvent.EventCategory.magazine, UsageEvent.EventAction.tap_edit, section)
        build.set(UsageEvent.CommonEventData.nav_from, sectionTitle)
        if (dismissDetectors != null) {
            build.set(UsageEvent.CommonEventData.target_id, dismissDetectors.joinToString(",") { (it as TocSection).remoteid })
        }
        build.submit()
    }

    @JvmStatic
    fun showContributorsDialog(section: Section, activity: FlipboardActivity, sectionTitle: String?) {
        val bottomSheetDialog = BottomSheetDialog(activity)
        val behavior = bottomSheetDialog.behavior
        // Peek at two thirds of the activity's content height.
        behavior.setPeekHeight((activity.findViewById<View>(android.R.id.content).height * 2.0f / 3.0f).toInt())

        val contributorsHolder = ContributorsHolder()
        contributorsHolder.activity = activity
        contributorsHolder.section = section

        val view = LayoutInflater.from(activity).inflate(R.layout.community_group_contributors, null)
        contributorsHolder.rootView = view
        val textView: TextView = view.findViewById<View>(R.id.community_group_contributors_title) as TextView
        contributorsHolder.descriptionView = view.findViewById<View>(R.id.community_group_contributors_description) as TextView
        val tabLayout: TabLayout = view.findViewById<View>(R.id.community_group_contributors_tab) as TabLayout
        val findViewById = view.findViewById<View>(R.id.community_group_contributors_view_pager) as GroupMemberViewPager
        val pagerAdapter = CommunityPagerAdapter(activity, section)
        contributorsHolder.pagerAdapter = pagerAdapter
        // Each sheet gets fresh flags, so loading state is not shared with another open sheet.
        contributorsHolder.editorsLoading = AtomicBoolean(false)
        contributorsHolder.membersLoading = AtomicBoolean(false)
        // On large screens, swiping between pages is turned off and the tabs remain the way to
        // switch.
        findViewById.disableSwipe = AppSessionManager.instance!!.isLargeScreen()
        textView.setText(section.getTitleForDisplay())
        section.observeRemoteIds().observeOn(AndroidSchedulers.mainThread())
            .subscribe(KindDispatcher(contributorsHolder, 16), RxActions.ON_ERROR)
        findViewById.setAdapter(pagerAdapter)
        tabLayout.setupWithViewPager(findViewById)
        val joinTarget = section.getMeta().joinTarget
        if (joinTarget != null) {
            // Each list starts from its own page key stored in the holder. The two PendingInvoker
            // listeners share the holder and join target and differ only in their last argument.
            contributorsHolder.loadEditors(joinTarget, contributorsHolder.editorsPageKey as String?)
            contributorsHolder.loadMembers(joinTarget, contributorsHolder.membersPageKey as String?)
            (pagerAdapter.viewRecycler as ExpertsAdapter).moreOnClickListener = PendingInvoker(contributorsHolder, joinTarget, 0)
            (pagerAdapter.pageList as ExpertsAdapter).moreOnClickListener = PendingInvoker(contributorsHolder, joinTarget, 1)
        }
        bottomSheetDialog.setContentView(contributorsHolder.rootView as View)
        // The dismiss listener is set before show, so a dismissal right after opening still
        // reaches it.
        bottomSheetDialog.setOnDismissListener(DismissActionListener(activity, 5))
        bottomSheetDialog.show()
        activity.startBackGesture(false)
        // Two events are sent on open: a section event, then a general click event tagged
        // view_all_members with the feed type, remote id and origin title.
        UsageEvents.createSectionEvent(UsageEvent.EventCategory.section, UsageEvent.EventAction.tap_fast_section_switcher, section).submit()
        val create = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        create.set(UsageEvent.CommonEventData.method, "view_all_members")
        val tocSection: TocSection = section.toc
        create.set(UsageEvent.CommonEventData.type, tocSection.feedType)
        create.set(UsageEvent.CommonEventData.section_id, tocSection.remoteid)
        create.set(UsageEvent.CommonEventData.nav_from, sectionTitle)
        create.submit()
    }
}
