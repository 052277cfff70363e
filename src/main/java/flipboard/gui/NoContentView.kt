/*
 * An empty-state row for a section feed that fills in its title, subtitle, spinner and button
 * according to connectivity, loading state, and the section's profile mode and contents. It acts
 * as a SectionItemView that carries no item, never scrolls, cannot be selected and ignores
 * binding, so setLoading is the only thing that changes it.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.app.R
import flipboard.model.FeedItem
import unnamed.AppSessionManager
import unnamed.Section
import unnamed.SectionItemView

class NoContentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), SectionItemView {
    /**
     * Must be assigned before setLoading is called with loading false while connected, since only
     * that path reads it.
     */
    lateinit var section: Section

    override val item: Nothing?
        get() = null

    /**
     * Cases are tested in priority order: offline, loading, the three profile modes, usable items,
     * a magazine the user owns, custom no-items text, then a generic message. The offline branch
     * changes only the title and spinner, leaving the subtitle and button as earlier calls left
     * them.
     */
    fun setLoading(loading: Boolean) {
        // Views are looked up on every call, so these ids must exist in this view's layout.
        val textView = findViewById<TextView>(R.id.no_content_text)
        val subtitleTextView = findViewById<TextView>(R.id.no_content_subtitle)
        val busyView = findViewById<View>(R.id.no_content_busy)
        val button = findViewById<FLButton>(R.id.no_content_button)
        val syncManager = AppSessionManager.instance.syncManager
        if (!syncManager.isConnected()) {
            // Network is unavailable
            textView.setText(R.string.network_not_available)
            busyView.visibility = View.GONE
        } else if (loading) {
            textView.setText(R.string.loading)
            subtitleTextView.visibility = View.GONE
            busyView.visibility = View.VISIBLE
        } else {
            if (section.profileMode == "privateProfile") {
                textView.setText(R.string.profile_view_user_has_private_profile)
                button.visibility = View.GONE
            } else if (section.profileMode == "sharedWithYou") {
                textView.setText(R.string.no_shared_articles_title)
                button.visibility = View.GONE
            } else if (section.profileMode == "flipsByFriends") {
                textView.setText(R.string.flip_feed_empty_placeholder)
                subtitleTextView.visibility = View.GONE
                button.visibility = View.VISIBLE
                button.setText(R.string.find_people_to_follow_button)
                button.setOnClickListener { context.startActivity(android.content.Intent(context, flipboard.gui.search.SearchPhoneActivity::class.java)) }
            } else if (section.hasUsableItems()) {
                textView.setText(R.string.hidden_items_alert_title)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.no_content_title_text_size_small))
                subtitleTextView.visibility = View.VISIBLE
                subtitleTextView.setText(R.string.hidden_items_message)
                button.visibility = View.VISIBLE
                button.setText(R.string.manage_muted_sources_button)
                button.setOnClickListener { context.startActivity(android.content.Intent(context, flipboard.activities.MuteActivity::class.java)) }
            } else if (section.isMagazine && AppSessionManager.instance.user().getMagazines().any { it.remoteid == section.toc.getRemoteid() }) {
                textView.setText(R.string.magazine_empty_state_title)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.no_content_title_text_size_small))
                subtitleTextView.visibility = View.VISIBLE
                subtitleTextView.setText(R.string.magazine_empty_state_description)
                button.visibility = View.VISIBLE
                button.setText(R.string.view)
                button.setOnClickListener {
                    context.startActivity(unnamed.SectionNavigator(section).buildIntent(context, null, null, null, null, null))
                }
            } else if (section.meta.noItemsText != null) {
                textView.text = section.meta.noItemsText
                button.visibility = View.GONE
                subtitleTextView.visibility = View.GONE
            } else {
                textView.setText(R.string.toc_no_items_error_msg)
                button.visibility = View.GONE
                subtitleTextView.visibility = View.GONE
            }

            // The spinner is hidden in every non-loading case.
            busyView.visibility = View.GONE
        }
    }

    override val view: View
        get() = this

    override fun canScroll(direction: Int): Boolean {
        return false
    }

    override fun isSelectableItem(): Boolean {
        return false
    }

    override fun bindItem(src: Section?, dest: Section, item: FeedItem) {
    }
}
