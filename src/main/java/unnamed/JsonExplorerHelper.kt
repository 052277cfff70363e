/*
 * Helpers of the debug JSON explorer (JsonExplorerActivity): the intent that opens it in a mode for
 * a section and item, the click and search listeners of its lists, and its error report.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import flipboard.activities.JsonExplorerActivity
import flipboard.model.FeedItem

object JsonExplorerHelper {
    @JvmStatic
    fun open(context: Context, section: Section?, item: FeedItem?, mode: OpenMode) {
        val intent = Intent(context, JsonExplorerActivity::class.java)
        intent.putExtra("extra_display_type", mode)
        section?.let { ExtraKeys.putSectionExtra(intent, it) }
        item?.let { ExtraKeys.putItemExtras(intent, it) }
        context.startActivity(intent)
    }

    @JvmStatic
    fun getSection(intent: Intent): Section? = ExtraKeys.getSectionFromIntent(intent)

    @JvmStatic
    fun getItem(intent: Intent): FeedItem? = ExtraKeys.getItemFromIntent(intent)
}

fun reportError(message: String) = ErrorReporter.report(IllegalStateException(message))

/** A tapped row of the explorer's TOP list opens the explorer in that mode. */
class DisplayTypeClickListener(val context: Context, val section: Section, val item: FeedItem?, val adapter: Adapter) :
        AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        JsonExplorerHelper.open(context, section, item, adapter.getItem(position) as OpenMode)
    }
}

/** Keeps the explorer's section list (kind 2) equal to the user's sections whenever the screen resumes. */
class SectionListUpdater(val adapter: ImageCardBinder, val kind: Byte) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        adapter.items = ArrayList(AppSessionManager.instance.getUser().sections)
        adapter.notifyDataSetChanged()
    }
}

/** Marks each match of the search query (kind 7) in the explorer's JSON text. */
class JsonSearchListener(val activity: JsonExplorerActivity, val kind: Byte) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?) = onQueryTextChange(query)

    override fun onQueryTextChange(query: String?): Boolean {
        val text = SpannableString(activity.jsonTextView.text.toString())
        if (!query.isNullOrEmpty()) {
            var start = text.indexOf(query, ignoreCase = true)
            while (start >= 0) {
                text.setSpan(BackgroundColorSpan(activity.highlightColor), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(query, start + query.length, ignoreCase = true)
            }
        }
        activity.jsonTextView.text = text
        return true
    }
}
