/*
 * The storyboards tab of the profile page: a list whose rows open the tapped storyboard through
 * the item handler.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ContentHolder(context: Context, val itemHandler: ContentItemHandler) {
    @JvmField val recyclerView: View = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val view: View get() = recyclerView
}

/** Opens a tapped storyboard (kind 0) of the profile's storyboards tab by its remote id. */
class ContentItemHandler(val context: Context, val kind: Byte) : ActionHandler3 {
    override fun invoke(remoteId: Any?): Any? {
        (remoteId as? String)?.let { SectionNavigator.startSection(SectionNavigator.forRemoteId(it), context, "profile", null, null, null, null, 0) }
        return kotlin.Unit
    }
}
