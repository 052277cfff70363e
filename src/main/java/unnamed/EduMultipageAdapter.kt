/*
 * Pages of a multi-page education screen, each laid out like the single-page sheet: image (the
 * page's dark or light image, else the drawable id for that page), title, text, the action button,
 * which reports the result, and the close button when asked for.
 */
package unnamed

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import flipboard.gui.IconButton
import flipboard.model.UserCommsPage

/**
 * Every page shares one button title, close flag and pair of callbacks. Only the page's text and
 * image differ by position.
 */
class EduMultipageAdapter(
    val onResult: () -> Unit,
    val buttonTitle: String,
    val drawableIds: List<Int>,
    val isDarkMode: Boolean,
    val showCloseButton: Boolean,
    val pages: List<UserCommsPage>,
    val onClose: () -> Any?
) : RecyclerView.Adapter<EduMultipageAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = pages.size

    /**
     * attachToRoot is false because the RecyclerView attaches each page itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.edu_full_screen_sheet, parent, false))

    /**
     * Every view property is set on each bind, so a recycled holder never keeps the previous
     * page's text, image or close button.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val view = holder.itemView
        val page = pages[position]
        // Titles and texts are HTML. A null one sets the view's text to null, which leaves it
        // empty.
        view.findViewById<TextView>(R.id.edu_full_screen_sheet_title).text = page.title?.let { Html.fromHtml(it, 0) }
        view.findViewById<TextView>(R.id.edu_full_screen_sheet_description).text = page.text?.let { Html.fromHtml(it, 0) }
        val button = view.findViewById<IconButton>(R.id.edu_full_screen_sheet_action_primary)
        button.setText(buttonTitle)
        // Each page's button reports the same result, whichever page is showing.
        button.setOnClickListener { onResult() }
        val imageView = view.findViewById<ImageView>(R.id.edu_full_screen_sheet_image)
        val imageUrl = if (isDarkMode) page.darkImage?.mediumURL else page.image?.mediumURL
        if (!imageUrl.isNullOrBlank()) {
            ImageLoader.with(view.context).apply { url = imageUrl }.loadInto(imageView)
        } else {
            // With fewer drawable ids than pages, later pages fall back to the first id: with ids
            // [a, b] and three pages, page 2 gets a. An empty list throws from first().
            imageView.setImageResource(drawableIds.getOrElse(position) { drawableIds.first() })
        }
        val close = view.findViewById<View>(R.id.edu_full_screen_close_button)
        close.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        close.setOnClickListener { onClose() }
    }
}
