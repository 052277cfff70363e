/*
 * Shows a full-screen education prompt for one user comm. The pages, fallback drawable ids, button
 * title, close-button flag and user comm id all come from intent extras. With one page it fills a
 * single sheet, with several it shows a ViewPager2 with tabs, and with none it finishes at once.
 * The outcome goes to UserCommsDisplay exactly once: reportResult records true and calls the
 * comm's callback, and onDestroy records false if the activity finishes before anything was
 * recorded. The handled flag ensures only one of these paths runs.
 */
package flipboard.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import flipboard.app.R
import flipboard.gui.IconButton
import flipboard.model.UserCommsPage
import unnamed.DispatchTask6
import unnamed.EduClickListener
import unnamed.EduMultipageAdapter
import unnamed.ImageLoader
import unnamed.ToastUtils
import unnamed.UserCommsDisplay

class EduFullScreenActivity : FlipboardActivity() {

    /**
     * Set by whichever path records the outcome first, so the second path does nothing.
     */
    private var handled = false

    companion object {
        @JvmStatic
        fun getPagesFromIntent(intent: Intent): List<UserCommsPage> {
            // Elements that are not UserCommsPage are dropped, and a missing extra gives an empty
            // list.
            val list = IntentCompat.getSerializableExtra(intent, "intentExtraKeyEduFullScreenPages", ArrayList::class.java) as ArrayList<*>?
            return list?.filterIsInstance(UserCommsPage::class.java) ?: emptyList()
        }

        @JvmStatic
        fun getImageDrawableIdsFromIntent(intent: Intent): List<Int> {
            // A missing extra gives a single transparent system drawable, so the single-page
            // fallback always has an id to show.
            val list = IntentCompat.getSerializableExtra(intent, "intentExtraKeyEduFullScreenImageDrawableId", ArrayList::class.java) as ArrayList<*>?
            return list?.filterIsInstance(Int::class.javaObjectType)
                ?: listOf(android.R.drawable.screen_background_light_transparent)
        }
    }

    /** Reports the user comm as completed once and notifies its registered callback. */
    fun reportResult() {
        if (!handled) {
            handled = true
            // A missing id gives the empty string, which is then looked up like any other key.
            val userCommId = intent.getStringExtra("intentExtraKeyEduUserCommId") ?: ""
            val screenName = getScreenName()
            // This uses the same lock on UserCommsDisplay as onDestroy, so the lookup, recording
            // and callback happen together.
            synchronized(UserCommsDisplay) {
                val item = UserCommsDisplay.itemsById[userCommId]
                if (item != null) {
                    UserCommsDisplay.trackExit(item, true, 12)
                }
                // The callback runs even when no item is found for the id. It receives this
                // activity and a screen name such as "edu_full_screen_abc" for id "abc".
                val callback = UserCommsDisplay.callbacks[userCommId]
                callback?.invoke(this, screenName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val pages = intent?.let { it1 -> EduFullScreenActivity.getPagesFromIntent(it1) }
        // pages is null only when there is no intent, and that case finishes the activity like an
        // empty list does.
        if (pages?.size == 1) {
            showSinglePageLayout()
        } else if (pages != null && pages.size > 1) {
            showMultiPageLayout()
        } else {
            // Marked handled before finishing, so onDestroy does not record a false outcome for a
            // screen that never showed.
            handled = true
            finish()
        }
    }

    private fun showSinglePageLayout() {
        val intent = intent
        setContentView(R.layout.edu_full_screen_sheet)
        val page = getPagesFromIntent(intent).firstOrNull()

        val titleView = findViewById<TextView>(R.id.edu_full_screen_sheet_title)
        // Title and description are parsed as HTML with flag 0, the legacy mode of Html.fromHtml,
        // and a null field leaves the view empty.
        titleView.text = page?.title?.let { Html.fromHtml(it, 0) }
        val descriptionView = findViewById<TextView>(R.id.edu_full_screen_sheet_description)
        descriptionView.text = page?.text?.let { Html.fromHtml(it, 0) }

        val primaryButton = findViewById<IconButton>(R.id.edu_full_screen_sheet_action_primary)
        primaryButton.setText(intent.getStringExtra("intentExtraKeyEduFullScreenActionButtonTitle") ?: "")
        primaryButton.setOnClickListener(EduClickListener(this, 0))

        // Dark mode uses the page's dark image URL. A null or blank URL falls back to the first
        // drawable id from the intent.
        val imageUrl: String? = if (ToastUtils.isDarkMode(this)) {
            page?.darkImage?.mediumURL
        } else {
            page?.image?.mediumURL
        }
        val imageView = findViewById<ImageView>(R.id.edu_full_screen_sheet_image)
        if (imageUrl != null && !imageUrl.isBlank()) {
            val request = ImageLoader.with(this)
            request.url = imageUrl
            request.loadInto(imageView)
        } else {
            imageView.setImageResource(getImageDrawableIdsFromIntent(intent).first())
        }

        val closeButton = findViewById<ImageButton>(R.id.edu_full_screen_close_button)
        // The close button is wired and shown only when the extra is true, and is otherwise
        // removed from layout with GONE.
        if (intent.getBooleanExtra("intentExtraKeyEduFullScreenShowCloseButton", false)) {
            closeButton.setOnClickListener(EduClickListener(this, 1))
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
        }
    }

    private fun showMultiPageLayout() {
        val intent = intent
        didIntercept = false
        setContentView(R.layout.edu_multipage_container)
        val pager: ViewPager2 = findViewById(R.id.edu_multipage_viewpager)
        val tabLayout: TabLayout = findViewById(R.id.edu_multipage_tablayout)
        // The adapter gets reportResult as its callback, so recording from the pager goes through
        // the same once-only path as the single-page sheet.
        val adapter = EduMultipageAdapter(
            ::reportResult,
            intent.getStringExtra("intentExtraKeyEduFullScreenActionButtonTitle") ?: "",
            getImageDrawableIdsFromIntent(intent),
            ToastUtils.isDarkMode(this),
            intent.getBooleanExtra("intentExtraKeyEduFullScreenShowCloseButton", false),
            getPagesFromIntent(intent),
            DispatchTask6(this, 14)
        )
        pager.adapter = adapter
        // Ties the tab strip to the pager's pages, one untitled tab a page, and links them with
        // attach.
        TabLayoutMediator(tabLayout, pager) { _, _ -> }.attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only for a real finish that recorded nothing yet, for example a back press. It
        // records false and calls no callback.
        if (isFinishing && !handled) {
            handled = true
            val userCommId = intent.getStringExtra("intentExtraKeyEduUserCommId") ?: ""
            synchronized(UserCommsDisplay) {
                val item = UserCommsDisplay.itemsById[userCommId]
                if (item != null) {
                    UserCommsDisplay.trackExit(item, false, 12)
                }
            }
        }
    }

    /**
     * The id is part of the screen name, and the name becomes "edu_full_screen_" when the extra is
     * missing.
     */
    override fun getScreenName(): String {
        val id = intent.getStringExtra("intentExtraKeyEduUserCommId") ?: ""
        return "edu_full_screen_$id"
    }

}
