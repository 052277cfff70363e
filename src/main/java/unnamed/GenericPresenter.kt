/*
 * The debug pages that GenericActivity shows (extra_type 0 and 1): each gives a title, a screen
 * name for usage events and the view that fills the page.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

interface GenericPresenter {
    val title: String

    fun getView(): View

    fun getScreenName(): String
}

/** Opens any feed by its remote id, as links to it would. */
class FeedLinkPresenter(context: Context) : GenericPresenter {
    override val title = "Open a feed"
    private val input = EditText(context).apply { hint = "Remote id, e.g. flipboard/coverstories" }
    private val view = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(input)
        addView(Button(context).apply {
            text = "Open"
            setOnClickListener { LinkHelper.openFeed(context, input.text.toString().trim(), "debug") }
        })
    }

    override fun getView(): View = view

    override fun getScreenName() = "debug_open_feed"
}

/** Starts a sync of the user's state and shows each sync status until it completes. */
class SyncPresenter(context: Context) : GenericPresenter {
    override val title = "Sync user state"
    private val status = TextView(context)
    private val view = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(Button(context).apply {
            text = "Sync now"
            setOnClickListener {
                val user = AppSessionManager.instance.currentUser()
                ViewLifecycle.bindTo(user.syncStatusSubject.stream, this).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ status.text = it.toString() }, RxActions.ON_ERROR)
                user.requestStateSync(null, 0L)
            }
        })
        addView(status)
    }

    override fun getView(): View = view

    override fun getScreenName() = "debug_sync"
}
