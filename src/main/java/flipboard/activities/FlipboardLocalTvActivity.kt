/*
 * Loads the local TV item list and hands it to a handler on the main thread. The list comes from
 * TvSectionCache when it holds one, and otherwise from the network on a background scheduler.
 * Nothing in this class assigns presenter, so every presenter call goes through a null check and
 * is skipped until presenter is set. Two flags carry lifecycle state between callbacks.
 * pendingResume records an onResume that arrived before a presenter existed. stoppedInBackground
 * makes the onStart after an onStop tag the presenter's navigation source as "background".
 */
package flipboard.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner
import dagger.hilt.android.AndroidEntryPoint
import flipboard.app.R
import flipboard.gui.FollowButton
import flipboard.model.FeedItem
import unnamed.TaggedHolder
import unnamed.ActivityClickListener
import unnamed.KindDispatcher
import unnamed.ActivityRunnable
import unnamed.ActivityValueProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.core.graphics.drawable.DrawableCompat
import io.reactivex.rxjava3.core.Observable
import unnamed.AppSessionManager
import unnamed.RxFunctions
import unnamed.ObservableFactory
import unnamed.Section
import unnamed.SectionListState
import unnamed.SectionState
import unnamed.TvSectionCache
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.bindView as bind

@AndroidEntryPoint
class FlipboardLocalTvActivity : FlipboardActivity() {
	val contentView: ViewGroup by bind(R.id.local_tv_main, this)
	val loadingView: ProgressBar by bind(R.id.local_tv_loading, this)
	val spinner: Spinner by bind(R.id.local_tv_location_spinner, this)
	val locationSelectorContainer: View by bind(R.id.local_tv_location_selector_container, this)
	val backButton: View by bind(R.id.local_tv_back_button, this)
	val followButton: FollowButton by bind(R.id.local_tv_follow_button, this)

	/**
	 * Created lazily on first access, which happens in onCreate when the section identifier is
	 * written.
	 */
	val viewModel: SectionState by lazy(ActivityValueProvider(this, 24.toByte()))

	var presenter: SectionListState? = null
	/**
	 * True only when onResume ran while presenter was still null; onPause clears it again.
	 */
	var pendingResume = false
	/**
	 * Set in onStop and consumed by the next onStart, so the first onStart after creation never
	 * sees it.
	 */
	private var stoppedInBackground = false

	var sectionMetadata: Section? = null

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.local_tv)
		val indeterminateDrawable = loadingView.indeterminateDrawable
		// Tints the progress bar's indeterminate drawable with the brand colour.
		DrawableCompat.setTint(indeterminateDrawable, getColor(R.color.brand_red))
		backButton.setOnClickListener(ActivityClickListener(this, 14.toByte()))

		// Set before the load below starts.
		viewModel.sourceName = "flipboard_tv_home"
		// Use the cached items when present, otherwise load them from the network
		val cachedItems = TvSectionCache.items
		// Any non-null cached list, even an empty one, is emitted as is and no network request is
		// made.
		val items = if (cachedItems != null) {
			Observable.just(cachedItems)
		} else {
			AppSessionManager.instance.apiClient.service
				.getMyList("local")
				.subscribeOn(Schedulers.io())
				.map(RxFunctions.toItems)
		}
		// Both sources run through the same chain. Results are observed on the main thread, so the
		// consumer built with savedInstanceState may touch views. Each item goes to that consumer,
		// and errors go to the error handler.
		ObservableFactory.subscribe(
			items
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(
					TaggedHolder(this, savedInstanceState, 20.toByte())
				)
				.doOnError(KindDispatcher(this, 29.toByte()))
		)
	}

	override fun getScreenName() = "section"

	/**
	 * Returns null while no presenter exists.
	 */
	override fun getItemsOnPage(): List<FeedItem>? = presenter?.getItemsOnPage()

	override fun onDestroy() {
		// The presenter is torn down before the base class.
		presenter?.onDestroy()
		super.onDestroy()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Passes the current section with null as the second argument.
		AppSessionManager.instance.updateActiveSection(sectionMetadata, null)
	}

	override fun onPause() {
		super.onPause()
		pendingResume = false
		presenter?.setActive(false, true)
	}

	override fun onResume() {
		super.onResume()
		// Copied to a local so the null check smart-casts; the property is a mutable var.
		val presenter = presenter
		if (presenter == null) {
			// Remembers the resume and returns without activating anything.
			pendingResume = true
			return
		}
		presenter.setActive(true, true)
	}

	override fun onStart() {
		super.onStart()

		val intent = intent
		val shouldFinishOtherSectionActivities =
			intent.getBooleanExtra("should_finish_other_section_activities", false)
		// The extra is removed after reading, so a later onStart on the same intent does not
		// schedule the delayed runnable again.
		intent.removeExtra("should_finish_other_section_activities")
		if (shouldFinishOtherSectionActivities) {
			// Posted with a 300 ms delay.
			AppSessionManager.instance.runDelayed(300L, ActivityRunnable(this, 18.toByte()))
		}

		if (stoppedInBackground) {
			presenter?.navFrom = "background"
			stoppedInBackground = false
		}
	}

	override fun onStop() {
		// Set before super.onStop so the flag is in place however the base class proceeds.
		stoppedInBackground = true
		super.onStop()
	}

	companion object
}
