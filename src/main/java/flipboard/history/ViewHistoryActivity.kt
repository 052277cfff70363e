/*
 * Hosts the view-history screen. onCreate registers a synthetic section under a fixed id with a
 * localized title, looks that section up on the current account and builds a SectionKey presenter
 * from it, the lazily created ViewHistoryState and the nav-from value; the presenter's view
 * becomes the content view. After that the activity only forwards lifecycle events: visible on
 * resume, hidden on pause, and destroy on destroy. Back handling goes through a dispatcher
 * callback, and the presenter is handed a DispatchFunction that wraps it.
 */
package flipboard.history

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import unnamed.AppSessionManager
import unnamed.DispatchFunction
import unnamed.LazyValue
import unnamed.SectionKey
import unnamed.SectionNavigator
import unnamed.SwitchSupplier
import unnamed.ValueMapState
import unnamed.ViewHistoryState

class ViewHistoryActivity : FlipboardActivity() {
    val presenterLazy = LazyValue(SwitchSupplier(this, 2))
    /**
     * Set only in onCreate; onPause, onResume and onDestroy read it and would throw if it were
     * still unset.
     */
    lateinit var viewHistoryPresenter: SectionKey

    override fun getScreenName(): String = "view_history"

    override fun createViewModel(): ValueMapState = presenterLazy.value as ViewHistoryState

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Defaults to "unknown" when the launching intent has no nav-from extra.
        val string = getIntent().getStringExtra("flipboard_nav_from") ?: "unknown"

        val title = getString(R.string.view_history_section_title)

        // Registers under the same id that getOrCreateSectionById then looks up on the account.
        SectionNavigator.registerSection("flipboard/synthetic/view_history", null, title, null, emptyList())
        val currentAccount = AppSessionManager.instance.getCurrentAccount()
        val section = currentAccount.getOrCreateSectionById("flipboard/synthetic/view_history")
        val view = presenterLazy.value as ViewHistoryState
        val presenter = SectionKey(this, section, view, string)
        this.viewHistoryPresenter = presenter
        setContentView(presenter.view)
        presenter.onCreate(bundle)
        presenter.onVisibilityChanged(true, true)

        // The back callback starts disabled; the presenter toggles it through its updater
        val callback = this.onBackPressedDispatcher.addCallback(
                this,
                false,
                DispatchFunction(this, 28) as OnBackPressedCallback.() -> Unit
        )

        presenter.backCallbackUpdater = DispatchFunction(callback, 29)
    }

    public override fun onDestroy() {
        super.onDestroy()
        viewHistoryPresenter.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        viewHistoryPresenter.onVisibilityChanged(false, true)
    }

    public override fun onResume() {
        super.onResume()
        viewHistoryPresenter.onVisibilityChanged(true, true)
    }

    companion object {
        val defaultValue = 0
    }
}
