/*
 * Picks a GenericPresenter from the integer extra extra_type: 0 gives SyncPresenter and 1 gives
 * FeedLinkPresenter. The helper's view goes into a container below a toolbar, and the toolbar title and
 * screen name come from the helper. Any other value, including a missing extra (read as -1), is
 * reported and the activity finishes before any layout is set.
 */
package flipboard.activities

import android.os.Bundle
import android.view.ViewGroup
import flipboard.app.R
import flipboard.gui.actionbar.FLToolbar
import unnamed.SyncPresenter
import unnamed.ErrorReporter
import unnamed.FeedLinkPresenter
import unnamed.GenericPresenter

/**
 * Activity for displaying some single page of UI.
 */
class GenericActivity : FlipboardActivity() {
	/**
	 * Stays null when the type was invalid, so getScreenName falls back to "unknown_generic".
	 */
	private var presenter: GenericPresenter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val presenter: GenericPresenter = when (intent.getIntExtra("extra_type", -1)) {
			0 -> SyncPresenter(this)
			1 -> FeedLinkPresenter(this)
			else -> {
				ErrorReporter.report(null, IllegalArgumentException("Invalid presenter type for GenericActivity"))
				finish()
				return
			}
		}
		this.presenter = presenter
		setContentView(R.layout.fragment_container_with_toolbar_background_default)
		val toolbar = findViewById<FLToolbar>(R.id.toolbar)
		setupToolbar(toolbar)
		val title = presenter.title
		// A blank title leaves the toolbar's existing title untouched.
		if (!title.isBlank()) {
			toolbar.title = title
		}
		isActivityScrollable = true
		findViewById<ViewGroup>(R.id.fragment_container).addView(presenter.getView())
	}

	override fun getScreenName() = presenter?.getScreenName() ?: "unknown_generic"

	companion object {
		/** No extra intent flags; read where debug settings open this activity. */
		const val defaultFlags: Int = 0
	}
}
