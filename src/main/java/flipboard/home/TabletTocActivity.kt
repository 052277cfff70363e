/*
 * Runs the tablet table-of-contents screen around a pager held in the lazily built TabletTocViews.
 * Intents steer it through an extra_action_name extra that names a SourceCategory. During creation
 * the matching dialog or page is shown at once, while a later OPEN_EXPLORE intent only sets
 * openExplore and pendingSubTabId, which onResumeFragments consumes. Creation also refreshes the
 * account when it is due and starts the section named by extra_section_id_to_open. Pager state is
 * saved and restored under "presenter_state", and TocState holds the search, filter and policy
 * values behind presenterState.
 */
package flipboard.home

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import flipboard.activities.FlipboardActivity
import unnamed.AppPromptHelper
import unnamed.AppSessionManager
import unnamed.ContentDrawerFragment
import unnamed.FirstLaunchUtils
import unnamed.LazyValue
import unnamed.NotificationsFragment
import unnamed.ProfileTocDialogFragment
import unnamed.SectionNavigator
import unnamed.SourceCategory
import unnamed.TaskDispatcher
import unnamed.TocFilter
import unnamed.TocIntentFactory
import unnamed.TocSortOrder
import unnamed.TokenCheckTask
import unnamed.TocState as TocSearchModel
import unnamed.ValueMapState

class TabletTocActivity : FlipboardActivity() {
    /**
     * Set by onNewIntent for OPEN_EXPLORE and cleared in onResumeFragments after the explore
     * drawer is shown; pendingSubTabId travels with it.
     */
    var openExplore = false
    var pendingSubTabId: String? = null

    val viewsLazy = LazyValue(TaskDispatcher(this, 17.toByte()))
    val presenterLazy = LazyValue { TocState() }

    val tocViews: TocFlipController get() = viewsLazy.value as TocFlipController

    override fun createViewModel(): ValueMapState = presenterLazy.value as TocState

    override fun getScreenName(): String = "tablet_toc"

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isRootActivity = true
        showToolbar = false

        val arrayList = tocViews

        setContentView(arrayList.flipView)
        contentRoot = arrayList.flipView

        val intent = getIntent()
        val actionName = intent.getStringExtra("extra_action_name")
        // Removed once read, so later reads of this intent see no action.
        intent.removeExtra("extra_action_name")
        // An unknown name makes valueOf throw; the catch turns it into null, which is handled like
        // a missing extra.
        val sourceCategory = if (actionName != null) {
            try {
                SourceCategory.valueOf(actionName)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }

        when (sourceCategory) {
            // No action was requested, so nothing is opened.
            null -> {
            }
            SourceCategory.PROFILE -> {
                ProfileTocDialogFragment().show(supportFragmentManager, "profile")
            }
            SourceCategory.CONTENT_DRAWER -> {
                // The page index is 0 when the tablet_toc_cover_type flag is "no_cover" and 1 for
                // any other value.
                arrayList.flipView.setCurrentPageIndex(if (TokenCheckTask.getInstance().getString("tablet_toc_cover_type") == "no_cover") 0 else 1)
            }
            SourceCategory.OPEN_EXPLORE -> {
                // Unlike onNewIntent, this path leaves extra_target_sub_tab_id in the intent, and
                // the drawer opens right away instead of waiting for onResumeFragments.
                val targetSubTabId = getIntent().getStringExtra("extra_target_sub_tab_id")
                tocViews.flipView.setCurrentPageIndex(if (TokenCheckTask.getInstance().getString("tablet_toc_cover_type") == "no_cover") 0 else 1)
                val contentDrawerFragment = ContentDrawerFragment()
                contentDrawerFragment.itemId = targetSubTabId
                contentDrawerFragment.show(supportFragmentManager, "search")
            }
            SourceCategory.NOTIFICATIONS -> {
                val targetSubTabId = getIntent().getStringExtra("extra_target_sub_tab_id")
                val notificationsFragment = NotificationsFragment()
                notificationsFragment.subTabId = targetSubTabId
                notificationsFragment.show(supportFragmentManager, "notifications")
            }
        }

        val currentAccount = AppSessionManager.instance.getCurrentAccount()
        // Refresh is requested only when the account reports it is due at the current time.
        if (currentAccount.shouldRefreshState(System.currentTimeMillis())) {
            currentAccount.fetchRemoteState(null)
        }

        val launchIntent = getIntent()
        val sectionIdToOpen = launchIntent.getStringExtra("extra_section_id_to_open")
        // The extra is removed before use, so later reads of the intent won't start the section
        // again; nav-from falls back to "unknown".
        launchIntent.removeExtra("extra_section_id_to_open")
        if (sectionIdToOpen != null) {
            SectionNavigator.forRemoteId(sectionIdToOpen).open(
                this,
                getIntent().getStringExtra("extra_nav_from") ?: "unknown"
            )
        }
    }

    /**
     * Only OPEN_EXPLORE is acted on, and other or unknown actions are dropped. The explore drawer
     * is not shown here but is deferred to onResumeFragments through the two fields.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val actionName = intent.getStringExtra("extra_action_name")
        intent.removeExtra("extra_action_name")
        var sourceCategory: SourceCategory? = null
        if (actionName != null) {
            try {
                sourceCategory = SourceCategory.valueOf(actionName)
            } catch (e: IllegalArgumentException) {
            }
        }
        if (sourceCategory == SourceCategory.OPEN_EXPLORE) {
            this.openExplore = true
            val targetSubTabId = intent.getStringExtra("extra_target_sub_tab_id")
            intent.removeExtra("extra_target_sub_tab_id")
            this.pendingSubTabId = targetSubTabId
        }
    }

    public override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        // Reads what onSaveInstanceState stored. A bundle without the key gives null, and the
        // pager keeps its current state.
        val parcelable =
            BundleCompat.getParcelable(bundle, "presenter_state", Parcelable::class.java)
        if (parcelable != null) {
            val tocViews = tocViews
            tocViews.flipView.onRestoreInstanceState(parcelable)
        }
    }

    public override fun onResume() {
        super.onResume()
        AppPromptHelper.maybeShowRateDialog()
        FirstLaunchUtils.showFirstLaunchDialogs(this)
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        // Consumes the request recorded by onNewIntent. The flag test is the same as in onCreate
        // with the branches swapped, so "no_cover" still gives page 0. Both fields are reset
        // afterwards, so the drawer is shown once per request.
        if (this.openExplore) {
            val pendingSubTabId = this.pendingSubTabId
            val tocViews = tocViews
            tocViews.flipView.setCurrentPageIndex(if (TokenCheckTask.getInstance().getString("tablet_toc_cover_type") != "no_cover") 1 else 0)
            val contentDrawerFragment = ContentDrawerFragment()
            contentDrawerFragment.itemId = pendingSubTabId
            contentDrawerFragment.show(supportFragmentManager, "search")
            this.openExplore = false
            this.pendingSubTabId = null
        }
    }

    public override fun onSaveInstanceState(bundle: Bundle) {
        // Stores the pager's own saved state under the key that onRestoreInstanceState reads.
        bundle.putParcelable("presenter_state", tocViews.flipView.onSaveInstanceState())
        super.onSaveInstanceState(bundle)
    }

    /**
     * Plain holder for the TocSearchModel properties; presenterState casts presenterLazy's value
     * to it. It starts with search closed, filter ALL, an empty query and policy USER_DEFINED.
     * Each getter returns its one field and each setter overwrites it, with no checks.
     */
    class TocState : ValueMapState(), TocSearchModel {
        var searchActive: Boolean = false
        var itemFilter: TocFilter = TocFilter.ALL
        var query: CharSequence = ""
        var policy: TocSortOrder = TocSortOrder.USER_DEFINED

        override fun isActive(): Boolean {
            return this.searchActive
        }

        override fun updateTocSortOrder(value: TocSortOrder) {
            this.policy = value
        }

        override fun currentTocQuery(): CharSequence {
            return this.query
        }

        override fun currentTocSortOrder(): TocSortOrder {
            return this.policy
        }

        override fun updateTocQuery(value: CharSequence) {
            this.query = value
        }

        override fun updateTocFilter(value: TocFilter) {
            this.itemFilter = value
        }

        override fun currentTocFilter(): TocFilter {
            return this.itemFilter
        }

        override fun setActive(value: Boolean) {
            this.searchActive = value
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FACTORY: Companion = this

        @JvmField
        val INTENT_FACTORY = TocIntentFactory()
    }
}
