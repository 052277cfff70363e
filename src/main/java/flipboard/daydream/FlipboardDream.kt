/*
 * Shows a cover page as an interactive screensaver and schedules a BackgroundTask on the app's
 * shared timer while dreaming. onAttachedToWindow builds the view. onDreamingStarted re-applies
 * the mobile-data manager's current mode and reason with the flag false, then schedules the task.
 * onDreamingStopped sets that flag back to true unless the app is in the background, then cancels
 * the task.
 */
package flipboard.daydream

import android.service.dreams.DreamService
import android.view.View

import flipboard.app.R
import flipboard.gui.toc.CoverPage

import unnamed.AdConfig
import unnamed.AppSessionManager
import unnamed.BackgroundTask
import unnamed.ClickRouter
import unnamed.FlipLogger
import unnamed.OSBridge

class FlipboardDream : DreamService() {
	@JvmField
	var fetchTask: BackgroundTask? = null
	@JvmField
	var fetchIntervalMs: Long = 0

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Interactive mode delivers touches to the views, so the image container can receive its
		// click instead of the touch ending the dream.
		isInteractive = true
		val coverPage = View.inflate(this, R.layout.tablet_cover_page, null) as CoverPage
		coverPage.setActive(true)
		setContentView(coverPage)
		findViewById<View>(R.id.cover_flip_hint).visibility = View.GONE

		val imageContainer = findViewById<View>(R.id.image_container)
		imageContainer.setOnClickListener(ClickRouter(this, 13.toByte()))
	}

	override fun onDreamingStarted() {
		super.onDreamingStarted()

		val mobileDataManager = AppSessionManager.instance.syncManager
		mobileDataManager.updateState(mobileDataManager.connected, false, mobileDataManager.wifiConnected)

		this.fetchTask = BackgroundTask(this, 0.toByte())
		// The config value is multiplied by 1000, so a value of 30 gives a 30000 ms delay before
		// the task runs.
		fetchIntervalMs = AdConfig.getInstance().getDaydreamFeedFetchInterval() * 1000L
        AppSessionManager.instance.sharedTimer.schedule(this.fetchTask!!, this.fetchIntervalMs)

	}

	override fun onDreamingStopped() {
		super.onDreamingStopped()

        if(!OSBridge.isInBackground()) {
            val mobileDataManager = AppSessionManager.instance.syncManager
            mobileDataManager.updateState(mobileDataManager.connected, true, mobileDataManager.wifiConnected)
        }
		fetchTask?.cancel()
	}

	companion object {
        @JvmField
        val log: FlipLogger = FlipLogger.forName("daydream")
	}
}
