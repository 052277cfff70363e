/*
 * App roles of MultiTypeDispatcher that stay out of the build, verbatim; nothing constructs them. accept 0 (widget
 * section rebinding: WidgetSectionBinding and the scheduler's bindings, which the tree's WidgetRefreshScheduler does
 * not keep), 17 (notification tab reset: NotificationTabKeys), 19 (PageEvent* and a pagePresenter that SectionListState
 * does not have), 20 (LoadState/LoadFinished around a LoadingDialog; no load-state type exists), 28 (ItemListView),
 * onQueryChanged (JsonExplorerActivity highlighting, which runs through MultiRoleAdapter) and the rx Predicate test
 * (SectionEvent/SectionLoadedEvent of a CoverPresenter): those classes and members exist nowhere.
 */
package unnamed

import android.util.Log
import flipboard.activities.JsonExplorerActivity

class MultiTypeDispatcherUnreachableKinds(val anArg: Any?, val type: Byte) : io.reactivex.rxjava3.functions.Predicate<Any> {
    fun accept(obj1: Any) {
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
                            AppSessionManager.instance.user().primarySection
                        )
                    )
                    for (widgetId in widgetIds) {
                        AppPreferences.prefs().edit().putString(
                            "${widgetId}Section",
                            AppSessionManager.instance.user().primarySection.tocSection.remoteid
                        ).apply()
                    }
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

            17 -> {
                val arg = anArg as NotificationTabKeys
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
                val obj = obj1 as PageEvent
                val presenter = (anArg as SectionListState).pagePresenter

                // An event carrying data passes its extra, an indexed event passes null, and any
                // other PageEvent is ignored.
                if (obj is PageEventWithData) {
                    presenter.showPage(obj.index, obj.extra)
                } else if (obj is PageEventAtIndex) {
                    presenter.showPage(obj.index, null)
                }
            }

            20 -> {
                val obj = obj1 as LoadState
                val arg = anArg as LoadingDialog
                // Dismisses only for LoadFinished, and only while the host activity is not
                // finishing.
                if (obj is LoadFinished && !ContextUtil.findActivity(arg.host).isFinishing) {
                    arg.dismiss()
                }
            }

            28 -> {
                val list = obj1 as List<*>
                (anArg as ItemListView).setItems(list)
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
        arg.getJsonTextView2().setText(
            arg.getJsonTextView2().getText()?.let { view ->
                JsonExplorerActivity.highlightMatches(view, text, arg.highlightColor)
            }
        )
    }

    /**
     * Passes only SectionLoadedEvents whose section remote id equals the cover item's remote id.
     */
    override fun test(t: Any): Boolean {
        val obj = t as SectionEvent
        if (obj is SectionLoadedEvent) {
            val remoteid = obj.section.tocSection.remoteid
            if (remoteid == (anArg as CoverPresenter).coverItem.remoteId) {
                return true
            }
        }
        return false
    }
}
