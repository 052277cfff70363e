/*
 * Bundles many unrelated callback interfaces into one class whose behavior depends on a type byte
 * and a single wrapped object, anArg. A constructor sets both once. After that, accept branches on
 * type, while most other methods ignore type and just cast anArg to the class they need. Calling a
 * method on an instance built around a different object therefore fails at the cast. Layout
 * helpers read margins and padding through a RecyclerLayoutManager, and fling helpers drive a
 * RecyclerView. The remaining methods cover migration registration, class lookup, foreground
 * starts, merged-period preparation, media events and executor submission.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.common.util.concurrent.ListenableFuture
import flipboard.activities.JsonExplorerActivity
import flipboard.app.R
import flipboard.jira.ReportIssueActivity
import flipboard.model.TopicInfo
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class MultiTypeDispatcher : ThrowingConsumer<Any>, io.reactivex.rxjava3.functions.Predicate<Any> {
    /**
     * Fixed at construction and read only by accept to pick a branch; the Context constructor
     * always sets 9.
     */
    val type: Byte
    /**
     * The one collaborator every method casts; which class it must be depends on the method
     * called.
     */
    var anArg: Any? = null

    // Memory cache sized to a seventh of the app's memory class (large heap when requested).
    constructor(context: Context) {
        this.type = 9
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) am.largeMemoryClass else am.memoryClass
        // The product is computed as Long so it cannot overflow Int before dividing; a memory
        // class of 256 gives 268435456 / 7 = 38347922 bytes.
        val cacheSize = (memoryClass * 1048576L / 7L).toInt()
        this.anArg = MemoryLruCache(cacheSize)
    }

    /** Lays out the wrapped view again (KindedTaskRunnable kind 16). */
    fun rebuildLayout() {
        (anArg as View).requestLayout()
    }

    constructor(anArg: Any?, type: Byte) {
        this.anArg = anArg
        this.type = type
    }

    // The type chosen at construction decides what the wrapped object is and how the value is handled.
    override fun accept(value: Any) {
        when (type.toInt()) {
            // Disposes every subscription of every existing binding before clearing the list, so
            // old bindings stop updating. If widget IDs remain, one binding to the user's primary
            // section is added, and each widget's key (the widget ID followed by Section) is
            // pointed at that section's remote id.
            0 -> {
                val scheduler = anArg as WidgetRefreshScheduler
                val bindings = scheduler.bindings
                for (binding in bindings) {
                    for (disposable in binding.disposables) {
                        disposable.dispose()
                    }
                }
                bindings.clear()
                val widgetIds = scheduler.widgetIds()
                if (widgetIds.isNotEmpty()) {
                    bindings.add(
                        WidgetSectionBinding(
                            scheduler.context,
                            AppSessionManager.instance.user().coverStorySection
                        )
                    )
                    for (widgetId in widgetIds) {
                        AppPreferences.prefs().edit().putString(
                            "${widgetId}Section",
                            AppSessionManager.instance.user().coverStorySection.tocSection.remoteid
                        ).apply()
                    }
                    // The placed widgets are redrawn for the new user at once (a signed-out one gets the sample layout),
                    // without waiting for a load of its home feed.
                    scheduler.redrawWidgets()
                }
                val log = scheduler.log
                if (log.enabled) {
                    // The main logger uses the base tag alone; any other logger appends a colon
                    // and its name.
                    Log.d(
                        if (log == FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${log.name}",
                        "switch user / reset section"
                    )
                }
            }

            // Sets the section's root topic to the wrapped topic's remote id, then emits an item
            // event and records a usage action for the same section.
            5 -> {
                val section = value as Section
                section.getMeta().rootTopic = (anArg as TopicInfo).remoteid
                UserSession.eventBus.subject.onNext(
                    SectionChangedAction(
                        AppSessionManager.instance.user(),
                        section
                    )
                )
                MagazineSectionActions.submitSectionUsageEvent("topical_board", 1, "home_carousel", section.tocSection)
            }

            // Logs, then hands the same throwable to the wrapped subject, so subscribers receive
            // the original error.
            16 -> {
                val throwable = value as Throwable
                val log = PromotedStoryboardLoader.log
                if (log.enabled) {
                    Log.d(
                        if (log == FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${log.name}",
                        "promoted storyboard FSA failed to load, dropping promoted storyboard"
                    )
                }
                (anArg as ResultSubject).onError(throwable)
            }

            17 -> {
                val arg = anArg as NotificationRepository
                val uid = arg.manager.user().uid
                // Returns early when the user id matches the last one seen, so repeated events for
                // the same user never reset tabs; the id is stored before the reset.
                if (arg.lastUid == uid) {
                    return
                }
                arg.lastUid = uid

                for (notificationTab in NotificationTab.entries) {
                    arg.resetTab(notificationTab, false)
                }
            }

            19 -> {
                val event = value as PageEvent
                val presenter = (anArg as SectionListState).pagePresenter

                // An event carrying data passes its extra, an indexed event passes null, and any
                // other PageEvent is ignored.
                if (event is PageEventWithData) {
                    presenter.showPage(event.index, event.extra)
                } else if (event is PageEventAtIndex) {
                    presenter.showPage(event.index, null)
                }
            }

            20 -> {
                val loadState = value as AbstractOption
                val arg = anArg as LoadingDialog
                // Dismisses only for LoadFinished, and only while the host activity is not
                // finishing.
                if (loadState is LoadEnded && !(ViewUtils.unwrapContext(arg.context) as Activity).isFinishing) {
                    arg.dismiss()
                }
            }

            25 -> {
                val arg = anArg as ReportIssueActivity

                arg.getString(R.string.loading)
                arg.getString(R.string.uploading_issue_report).let { msg ->
                    Logger3.trace("FlipboardActivity:showProgressDialog")
                    // An existing dialog gets its message updated in place. Otherwise a new
                    // non-cancelable one is stored and marked pending, and a runnable, kept on the
                    // activity, is posted with a 500 ms delay.
                    val progressDialogFragment = arg.progressDialog
                    if (progressDialogFragment != null) {
                        progressDialogFragment.message = msg
                        ((progressDialogFragment.dialog) as ProgressDialog?)?.setMessage(msg)
                    } else {
                        val new = ProgressDialogFragment().apply {
                            message = msg
                            setCancelable(false)
                        }
                        arg.progressDialog = new
                        new.deferred = true
                        val runnable = LoadingDialogRunnable(arg, 1)
                        arg.pendingDialogRunnable = runnable
                        arg.flipboardApp.postDelayed(runnable, 500)
                    }
                }
            }

            28 -> {
                val list = value as List<*>
                (anArg as ItemListView).setItems(list)
            }

            else -> {
                val arg = anArg as SectionPageView
                arg.headerView?.toolbar?.getTitleView()
                    ?.findViewById<TextView?>(R.id.header_title)?.let { textView ->
                        if (textView.visibility == View.VISIBLE && textView.text != arg.section.title) {
                            textView.setText(arg.section.title)
                        }
                    }

                arg.setupFollowButton(arg.headerView?.toolbar, arg.section)
            }
        }
    }

    fun onQueryChanged(
        text: String,
    ) {
        val arg = anArg as JsonExplorerActivity

        // Blank queries or queries under three characters change nothing: "ab" is ignored, while
        // "abc" re-highlights.
        if (text.isBlank() || text.length < 3) {
            return
        }

        // Highlights matches in the current text and writes the result back; if the text is null,
        // setText receives null.
        arg.jsonTextView.setText(
            arg.jsonTextView.getText()?.let { view ->
                JsonExplorerActivity.highlight(view, text, arg.highlightColor)
            }
        )
    }

    /**
     * Passes only SectionLoadedEvents whose section remote id equals the cover item's remote id.
     */
    override fun test(t: Any): Boolean {
        val obj = t as BaseHolder
        if (obj is SectionUpdateEvent) {
            val remoteid = obj.source.tocSection.remoteid
            if (remoteid == (anArg as SectionCoverView).feedItem?.remoteid) {
                return true
            }
        }
        return false
    }

    /**
     * Accepts every locale string without inspecting it.
     */
    fun accepts(locale: String): Boolean {
        return true
    }

    suspend fun queryMapped(query: String): Any? {
        val arg = anArg as SharePrefs

        // A server the API doesn't know (or a failed call) gives null.
        return arg.read(query).dataOrNull()?.takeIf { it.success }
    }

}
