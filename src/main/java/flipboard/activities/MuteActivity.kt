/*
 * Lists muted authors and turns deselected entries back into unmute changes when the screen is
 * closed for good. onCreate reads the session's user state and styles a hidden empty state like
 * the blocked-users screen. It then attaches a MuteAdapter. When finishing, onPause builds two id
 * lists from the adapter, one from items and one from authors. It queues a different state change
 * on the user session for each list and always ends with RESULT_OK.
 */
package flipboard.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import flipboard.model.UserState
import unnamed.AuthorStateChange
import unnamed.DrawableLoader
import unnamed.EmptyStateHolder
import unnamed.FlipLogger
import unnamed.MultiClickListener
import unnamed.MuteAdapter
import unnamed.MuteStateChange
import unnamed.TextIconHelper
import unnamed.ThemeUtils

class MuteActivity : FlipboardActivity() {
    lateinit var state: UserState.State
    lateinit var muteAdapter: MuteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing, no layout, state or adapter is set up.
        if (isFinishing) {
            return
        }
        // Captured once; later changes to the session's state object are not copied here.
        state = flipboardApp.getCurrentAccount().userState.state
        setContentView(R.layout.activity_mute)
        toolbar2?.setTitle(getText(R.string.settings_muted_authors_title))
        val emptyListTitle = findViewById<TextView>(R.id.mute_list_empty_title)
        emptyListTitle.setText(R.string.mute_list_empty_title)
        val emptyListMessage = findViewById<TextView>(R.id.mute_list_empty_message)
        val listEmptyMessage = getString(R.string.mute_list_empty_message)
        val moreVertIcon = DrawableLoader.getDrawable(R.drawable.ic_more_vert, this)
        ThemeUtils.tint(moreVertIcon, ThemeUtils.getThemeColor(R.attr.textPrimary, this))
        TextIconHelper.setTextWithIcon(emptyListMessage, listEmptyMessage, moreVertIcon)
        val emptyListInfo = findViewById<View>(R.id.mute_list_empty_info)
        emptyListInfo.setOnClickListener(MultiClickListener(this, 1.toByte()))
        val emptyStateView = findViewById<View>(R.id.mute_list_empty_root)
        emptyStateView.visibility = View.GONE
        val listContacts = findViewById<RecyclerView>(R.id.mute_list)
        muteAdapter = MuteAdapter(this, EmptyStateHolder(emptyStateView, 1.toByte()))
        listContacts.adapter = muteAdapter
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            val adapter = muteAdapter

            // Only entries the user deselected are collected; three items with one deselected
            // yield one id.
            val unselectedItems = adapter.items.filter { !it.isSelected }
            val mutedIds = unselectedItems.map { it.userId }
            val manager = flipboardApp
            if (!mutedIds.isEmpty()) {
                val muteList = manager.getCurrentAccount()
                FlipLogger.MAIN.debug("Usage, unmute authors: %s", mutedIds)
                // The change is queued on the session rather than applied here, with false as its
                // flag. The sections' table-of-contents items are refreshed right after it is
                // queued.
                muteList.enqueueStateChange(MuteStateChange(muteList, mutedIds, false, 15.toByte()))
                for (section in muteList.sections) {
                    section.updateTocItem()
                }
            }

            val apiMuteList = adapter.authors.filter { !it.isSelected }
            val userIds = apiMuteList.map { it.userId }
            // Nothing is queued when no author was deselected.
            if (!userIds.isEmpty()) {
                val session = manager.getCurrentAccount()
                session.enqueueStateChange(AuthorStateChange(session, userIds))
            }
            // RESULT_OK is set on every finish, even when nothing changed.
            setResult(RESULT_OK)
        }
    }

    override fun getScreenName(): String = "mute"
}
