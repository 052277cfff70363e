/*
 * Builds an action bar that switches between a title mode and a search mode. The constructor
 * inflates the layout, finds its views, and wires the buttons and the search text stream.
 * toggleSearchMode swaps which views show and logs enter and exit events with the time spent
 * searching. closeSearch uses it to leave search mode and also hides the keyboard.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import flipboard.app.R
import flipboard.history.ViewHistoryActivity
import flipboard.toolbox.usage.UsageEvent

class ViewHistoryActionBar(activity: ViewHistoryActivity) : FrameLayout(activity) {

    @JvmField
    var onClickBack: Action? = null

    var searchTextChangedCallback: ActionHandler3? = null

    var searchModeToggled: ActionHandler3? = null

    val backButton: View
    val searchEditText: TextView

    val clearButton: View

    val titleView: TextView

    val searchButton: View
    @JvmField
    val searchIcon: Drawable

    // Moment search mode was entered, or -1 while it is off.
    var searchStartTime: Long

    init {
        LayoutInflater.from(context).inflate(R.layout.view_history_action_bar, this)
        backButton = findViewById(R.id.view_history_action_bar_back_button)
        searchEditText = findViewById(R.id.view_history_action_bar_search_edit_text)
        clearButton = findViewById(R.id.view_history_action_bar_clear_button)
        titleView = findViewById(R.id.view_history_action_bar_title_view)
        searchButton = findViewById(R.id.view_history_action_bar_search_button)
        // The !! makes construction fail if the search icon drawable cannot be loaded.
        searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search)!!
        searchStartTime = -1L
        setBackgroundColor(ToastUtils.getAttrColor(R.attr.backgroundDefault, context))
        elevation = context.resources.getDimension(R.dimen.elevation_shadow_height)
        searchButton.setOnClickListener(ToggleClickListener(this, 0))
        backButton.setOnClickListener(ToggleClickListener(this, 1))
        val textChanges = TextViewTextChanges(searchEditText)
        // Each text change updates the search icon at once; the search callback gets the text
        // after 500 ms without typing, on the main thread.
        textChanges.doOnNext { DispatchingWrapper(this, 21).accept(it) }
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { MultiRoleHolder(this, 23).accept(it) }
            .subscribe({}, RxActions.ON_ERROR)
        searchEditText.setOnEditorActionListener(SearchEditorActionListener())
    }

    fun toggleSearchMode(enabled: Boolean) {
        // The callback runs before any view changes, so it still sees the old visibility.
        searchModeToggled?.invoke(enabled)
        searchEditText.visibility = if (enabled) View.VISIBLE else View.GONE
        searchButton.visibility = if (!enabled) View.VISIBLE else View.GONE
        clearButton.visibility = if (!enabled) View.VISIBLE else View.GONE
        titleView.visibility = if (!enabled) View.VISIBLE else View.GONE
        // Entering search stamps searchStartTime so a later exit can report how long search was
        // open.
        if (enabled) {
            searchStartTime = System.currentTimeMillis()
            val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general)
            event.set(UsageEvent.CommonEventData.type, UsageEvent.Filter.search_history)
            event.submit()
            ToastUtils.focusInput(searchEditText)
            return
        }
        val event = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.general)
        event.set(UsageEvent.CommonEventData.type, UsageEvent.Filter.search_history)
        // An exit event is always sent, but time_spent is added only when an entry time was
        // stamped.
        if (searchStartTime > -1L) {
            event.set(UsageEvent.CommonEventData.time_spent, System.currentTimeMillis() - searchStartTime)
        }
        event.submit()
        // Resetting to -1 keeps a second exit from reporting time again.
        searchStartTime = -1L
    }

    // Leaves search mode if it is on; returns whether it was.
    fun closeSearch(): Boolean {
        // Search mode is judged by the edit text's visibility, which toggleSearchMode sets.
        if (searchEditText.visibility == View.VISIBLE) {
            toggleSearchMode(false)
            searchEditText.text = ""
            val inputMethodManager = context.getSystemService(InputMethodManager::class.java)
            // The keyboard is hidden only here, so toggleSearchMode(false) alone leaves it open.
            inputMethodManager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            return true
        }
        return false
    }
}
