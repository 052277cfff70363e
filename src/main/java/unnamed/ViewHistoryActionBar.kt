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
import flipboard.app.R
import flipboard.history.ViewHistoryActivity
import flipboard.toolbox.usage.UsageEvent

class ViewHistoryActionBar(activity: ViewHistoryActivity) : FrameLayout(activity) {

    var onClickBack: Action? = null

    var searchTextChangedCallback: ActionHandler3? = null

    var searchModeToggled: ActionHandler3? = null

    val backButton: View
    val searchEditText: TextView

    val clearButton: View

    val titleView: TextView

    val searchButton: View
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
        searchIcon = ResourceUtils.getDrawable(R.drawable.ic_search, context)!!
        searchStartTime = -1L
        setBackgroundColor(AndroidUtils.getThemeColor(R.attr.backgroundDefault, context))
        elevation = context.resources.getDimension(R.dimen.elevation_shadow_height)
        searchButton.setOnClickListener(ActionBarClickListener(this, 0))
        backButton.setOnClickListener(ActionBarClickListener(this, 1))
        val textChanges: yw6 = lx0(searchEditText)
        val onError: kg6 = um.f
        val onComplete: gg6 = um.e
        // Text changes go to TextChangeConsumer first, then through c(500L) and m(ar.a()), and
        // then to DebouncedTextConsumer. Both stages share the same onError and onComplete
        // handlers.
        textChanges.e(TextChangeConsumer(this, 21), onError, onComplete, onComplete)
            .c(500L)
            .m(ar.a())
            .e(DebouncedTextConsumer(this, 23), onError, onComplete, onComplete)
            .n()
        searchEditText.setOnEditorActionListener(SearchEditorActionListener())
    }

    fun toggleSearchMode(enabled: Boolean) {
        // The callback runs before any view changes, so it still sees the old visibility.
        searchModeToggled?.handle(enabled)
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
            AndroidUtils.showKeyboard(searchEditText)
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
