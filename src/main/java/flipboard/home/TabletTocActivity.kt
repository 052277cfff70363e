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
import flipboard.activities.FlipboardActivity
import unnamed.ActivityFactory
import unnamed.AppPromptHelper
import unnamed.AppSessionManager
import unnamed.ContentDrawerFragment
import unnamed.FeatureFlags2
import unnamed.FlipboardLoginTracker
import unnamed.ItemFilter2
import unnamed.ItemHolderFactory
import unnamed.LazyValue
import unnamed.NotificationsFragment
import unnamed.PrivacyPolicyPrefs
import unnamed.ProfileTocDialogFragment
import flipboard.home.ProfileUpdateConsumer
import unnamed.SectionNavigator
import unnamed.SourceCategory
import unnamed.TocSearchModel
import unnamed.ValueMapState
import unnamed.VectorFactory

class TabletTocActivity : FlipboardActivity() {
    /**
     * Set by onNewIntent for OPEN_EXPLORE and cleared in onResumeFragments after the explore
     * drawer is shown; pendingSubTabId travels with it.
     */
    var openExplore = false
    var pendingSubTabId: String? = null

    val viewsLazy = LazyValue(ItemHolderFactory(this, 17))
    val presenterLazy = LazyValue(ProfileUpdateConsumer(this, 28))

    val tocViews: TabletTocViews get() = viewsLazy.value as TabletTocViews

    override val presenterState: ValueMapState
        get() = presenterLazy.value as TocState

    override val fLogPage: String
        get() = "tablet_toc"

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isRootActivity = true
        showToolbar = false

        val arrayList = tocViews

        setContentView(arrayList.pagerView)
        contentRoot = arrayList.pagerView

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
                val xVar = tocViews.navigation
                ProfileTocDialogFragment().show(xVar.fragmentManager, "profile")
            }
            SourceCategory.CONTENT_DRAWER -> {
                // The page index is 0 when the tablet_toc_cover_type flag is "no_cover" and 1 for
                // any other value.
                arrayList.pagerView.setCurrentPageIndex(if (FeatureFlags2.getInstance().getString("tablet_toc_cover_type") == "no_cover") 0 else 1)
            }
            SourceCategory.OPEN_EXPLORE -> {
                // Unlike onNewIntent, this path leaves extra_target_sub_tab_id in the intent, and
                // the drawer opens right away instead of waiting for onResumeFragments.
                val targetSubTabId = getIntent().getStringExtra("extra_target_sub_tab_id")
                val tocViews2 = tocViews
                tocViews2.pagerView.setCurrentPageIndex(if (FeatureFlags2.getInstance().getString("tablet_toc_cover_type") == "no_cover") 0 else 1)
                val xVar2 = tocViews2.navigation
                val contentDrawerFragment = ContentDrawerFragment()
                contentDrawerFragment.subTabId = targetSubTabId
                contentDrawerFragment.show(xVar2.fragmentManager, "search")
            }
            SourceCategory.NOTIFICATIONS -> {
                val targetSubTab2 = getIntent().getStringExtra("extra_target_sub_tab_id")
                val tocViews3 = tocViews
                val xVar3 = tocViews3.navigation
                val notificationsFragment = NotificationsFragment()
                notificationsFragment.subTabId = targetSubTab2
                notificationsFragment.show(xVar3.fragmentManager, "notifications")
            }
        }

        val currentAccount = AppSessionManager.instance.getCurrentAccount()
        // Refresh is requested only when the account reports it is due at the current time.
        if (currentAccount.needsRefresh(System.currentTimeMillis())) {
            currentAccount.refresh(null)
        }

        val intent3 = getIntent()
        val stringExtra = intent3.getStringExtra("extra_section_id_to_open")
        // The extra is removed before use, so later reads of the intent won't start the section
        // again; nav-from falls back to "unknown".
        intent3.removeExtra("extra_section_id_to_open")
        if (stringExtra != null) {
            SectionNavigator.forRemoteId(stringExtra).startSection(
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
            VectorFactory.getParcelable(bundle, "presenter_state", Parcelable::class.java) as Parcelable?
        if (parcelable != null) {
            val tocViews = tocViews
            tocViews.pagerView.onRestoreInstanceState(parcelable)
        }
    }

    public override fun onResume() {
        super.onResume()
        AppPromptHelper.check()
        FlipboardLoginTracker.onActivityResumed(this)
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        // Consumes the request recorded by onNewIntent. The flag test is the same as in onCreate
        // with the branches swapped, so "no_cover" still gives page 0. Both fields are reset
        // afterwards, so the drawer is shown once per request.
        if (this.openExplore) {
            val pendingSubTabId = this.pendingSubTabId
            val tocViews = tocViews
            tocViews.pagerView.setCurrentPageIndex(if (FeatureFlags2.getInstance().getString("tablet_toc_cover_type") != "no_cover") 1 else 0)
            val xVar = tocViews.navigation
            val contentDrawerFragment = ContentDrawerFragment()
            contentDrawerFragment.subTabId = pendingSubTabId
            contentDrawerFragment.show(xVar.fragmentManager, "search")
            this.openExplore = false
            this.pendingSubTabId = null
        }
    }

    public override fun onSaveInstanceState(bundle: Bundle) {
        // Stores the pager's own saved state under the key that onRestoreInstanceState reads.
        bundle.putParcelable("presenter_state", tocViews.pagerView.onSaveInstanceState())
        super.onSaveInstanceState(bundle)
    }

    /**
     * Plain holder for the TocSearchModel properties; presenterState casts presenterLazy's value
     * to it. It starts with search closed, filter ALL, an empty query and policy USER_DEFINED.
     * Each getter returns its one field and each setter overwrites it, with no checks.
     */
    class TocState : ValueMapState(), TocSearchModel {
        var searchActive: Boolean = false
        var itemFilter: ItemFilter2 = ItemFilter2.ALL
        var query: CharSequence = ""
        var policy: PrivacyPolicyPrefs = PrivacyPolicyPrefs.USER_DEFINED

        override fun isSearchOpen(): Boolean {
            return this.searchActive
        }

        override fun setPolicyPref(value: PrivacyPolicyPrefs) {
            this.policy = value
        }

        override fun getSearchText(): CharSequence {
            return this.query
        }

        override fun getPolicyPref(): PrivacyPolicyPrefs {
            return this.policy
        }

        override fun setSearchText(value: CharSequence) {
            this.query = value
        }

        override fun setFilterKind(value: ItemFilter2) {
            this.itemFilter = value
        }

        override fun getFilterKind(): ItemFilter2 {
            return this.itemFilter
        }

        override fun setSearchOpen(value: Boolean) {
            this.searchActive = value
        }
    }

    companion object {
        val DEFAULT_FACTORY = ActivityFactory(2)
    }
}
