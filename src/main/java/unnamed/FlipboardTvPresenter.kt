package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The TV home: for each configured TV content group (AdConfig.FlipboardTVContentGroups) a section's
 * header and item carousel, or a grid of the content guide's premium sections. refresh loads the
 * content guide and refreshes the groups' sections, then TypedHolder's row builder fills [builder].
 */
class FlipboardTvPresenter(val activity: FlipboardActivity, val standalone: Boolean) {
    @JvmField
    val builder = ContentGuideAdapter(activity)
    val view: View = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = builder
    }

    fun refresh() {
        val groups = AdConfig.current().FlipboardTVContentGroups
        val user = AppSessionManager.instance.currentAccount
        val sections = groups.mapNotNull { it.remoteId }.map { user.getOrCreateSectionById(it) }
        val refreshed = PublishSubject.create<Any>()
        // No earlier pass is dropped: this one skips the sections still loading in it, so that pass's build shows them.
        Observable.zip(StateFlowHolder.fetch().subscribeOn(Schedulers.io()), refreshed.ignoreElements().andThen(Observable.just<Any>(Unit))) { guide, _ ->
            Pair(guide.contentGuide, sections)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ builder.buildRows(this, groups, it) }, { ErrorReporter.report(it) })
        FeedSectionUpdater.refreshSections(sections, false, false, subject = refreshed, activity = activity)
    }
}
