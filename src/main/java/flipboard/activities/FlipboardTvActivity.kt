/*
 * Hosts a FlipboardTvPresenter and shows its view with activity scrolling turned off. onCreate
 * builds the presenter, and every onResume refreshes it.
 */
package flipboard.activities

import android.os.Bundle
import unnamed.FlipboardTvPresenter

class FlipboardTvActivity : FlipboardActivity() {
	override fun getScreenName() = "flipboard_tv_home"

	/**
	 * lateinit, so onPause and onResume throw if onCreate never assigned it.
	 */
	private lateinit var flipboardTvPresenter: FlipboardTvPresenter

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		isActivityScrollable = false
		val presenter = FlipboardTvPresenter(this, true)
		flipboardTvPresenter = presenter
		setContentView(presenter.view)
	}

	override fun onPause() {
		// Fails if the presenter was never set up
		flipboardTvPresenter
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		flipboardTvPresenter.refresh()
	}
}
