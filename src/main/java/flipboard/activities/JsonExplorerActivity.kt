/*
 * Shows model data as text or as lists, depending on the OpenMode passed in extra_display_type;
 * the activity finishes at once if that extra is missing. TOP lists the other display types for
 * the given section and item. ALL_SECTIONS lists the user's sections, and SECTION lists a
 * section's items, fetching them when none are loaded. ITEM and ITEM_COMMENTARY render one object
 * as text through loadContent, which builds the string off the main thread and then enables the
 * share menu item. Observers registered in onCreate are kept in fields so onDestroy can detach
 * them.
 */
package flipboard.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.core.content.IntentCompat
import android.widget.ArrayAdapter
import unnamed.JsonExplorerHelper
import unnamed.JsonSearchListener
import unnamed.SectionListUpdater
import androidx.lifecycle.lifecycleScope
import flipboard.app.R
import flipboard.gui.actionbar.FLToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.GsonBuilder
import unnamed.AppUtils
import unnamed.ImageCardBinder
import unnamed.OpenMode
import unnamed.DisplayTypeClickListener
import unnamed.FeedSectionUpdater
import unnamed.AppSessionManager
import unnamed.MenuClickListener
import unnamed.BaseModel
import unnamed.ModuleHolder
import unnamed.MultiRoleAdapter
import unnamed.OnItemClickHandler
import unnamed.Section
import unnamed.SectionFetcher
import unnamed.SyncResultHandler
import unnamed.ViewClickHandler
import unnamed.bindView as bind
import unnamed.ViewBindings.bindColor
import unnamed.nullIfBlank
import unnamed.reportError

/**
 * Shows the raw JSON of sections and feed items.
 */
class JsonExplorerActivity : FlipboardActivity() {
	// Views
	val toolbar: FLToolbar by bind(R.id.json_explorer_toolbar, this)
	val listView: ListView by bind(R.id.json_explorer_listview, this)
	val loadingIndicator: ProgressBar by bind(R.id.json_explorer_loading, this)
	val searchView: SearchView by bind(R.id.json_explorer_search, this)
	val jsonTextView: TextView by bind(R.id.json_explorer_json, this)

	val highlightColor by bindColor(R.color.search_highlight, this)

	/**
	 * Read from the intent in onCreate and used again in onDestroy to detach metadataCallback.
	 */
	var sectionMetadata: Section? = null
	/**
	 * Assigned only on the SECTION path when the section had no loaded items.
	 */
	var metadataCallback: SyncResultHandler? = null
	/**
	 * Stays false until loadContent has finished; onPrepareOptionsMenu reads it.
	 */
	var shareEnabled = false
	/**
	 * Assigned only on the ALL_SECTIONS path.
	 */
	var lifecycleObserver: SectionListUpdater? = null

	override fun updateOrientation() {
		// Lets the user rotate this screen regardless of the base class's orientation rule.
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing or mistyped extra finishes the activity before any layout is set.
		val displayType = IntentCompat.getSerializableExtra(intent, "extra_display_type", OpenMode::class.java) ?: run {
			finish()
			return
		}
		setContentView(R.layout.json_explorer)
		setupToolbar(toolbar)
		toolbar.addMenuItemClickListener(MenuClickListener(this, 2.toByte()))
		sectionMetadata = JsonExplorerHelper.getSection(intent)
		val item = JsonExplorerHelper.getItem(intent)

		when (displayType) {
			OpenMode.TOP -> {
				// On missing data the error is reported and onCreate returns with the layout set
				// but no list adapter.
				val sectionData = sectionMetadata ?: run {
					reportError("Missing section metadata")
					return
				}

				if (item == null) {
					reportError("Missing item metadata")
					return
				}

				toolbar.setTitle(R.string.json_explorer)
				// The commentary row is added only when the commentary has global or profile
				// metrics. For example, an item with neither yields three rows.
				val items = buildList {
					add(OpenMode.ALL_SECTIONS)
					add(OpenMode.SECTION)
					add(OpenMode.ITEM)
					if (item.commentary.global != null ||
						item.commentary.profileMetrics != null) {
						add(OpenMode.ITEM_COMMENTARY)
					}
				}
				// The same adapter instance goes to the list and to the click listener, so clicks
				// resolve rows through it.
				ArrayAdapter(this, android.R.layout.simple_list_item_1, items).apply {
					listView.adapter = this
					listView.onItemClickListener = DisplayTypeClickListener(this@JsonExplorerActivity, sectionData, item, this)
				}
			}

			OpenMode.ALL_SECTIONS -> {
				toolbar.setTitle(R.string.json_explorer)
				val sectionsAdapter = ImageCardBinder(
					AppSessionManager.instance.getUser().sections,
					1.toByte()
				)
				listView.adapter = sectionsAdapter
				listView.onItemClickListener =
					OnItemClickHandler(this, sectionsAdapter, 0.toByte())

				// Kept in a field so onDestroy can remove it from the lifecycle.
				val updateObserver = SectionListUpdater(sectionsAdapter, 2.toByte())
				lifecycle.addObserver(updateObserver)
				lifecycleObserver = updateObserver
			}

			OpenMode.SECTION -> {
				val sectionMetadata = sectionMetadata ?: run {
					reportError("Missing section metadata")
					return
				}

				toolbar.title = sectionMetadata.getTitleForDisplay()

				// Clickable header above the list
				Button(this).apply {
					setText(R.string.json_explorer_section_metadata_button_text)
					setOnClickListener(
						ViewClickHandler(
							this@JsonExplorerActivity,
							sectionMetadata,
							19.toByte()
						)
					)
					// ListView counts header views in the positions it reports, so the item click
					// handler receives positions shifted by this header.
					listView.addHeaderView(this)
				}
				val existingItems = sectionMetadata.getItems()
				// With no items, the observer is registered before the fetch starts, so a result
				// cannot arrive unobserved. The callback is stored so onDestroy can unregister it.
				if (existingItems.isEmpty()) {
					loadingIndicator.visibility = View.VISIBLE
					val callback = SyncResultHandler(this, sectionMetadata, 2.toByte())
					metadataCallback = callback
					sectionMetadata.addObserver(callback)
					FeedSectionUpdater.refreshSection(sectionMetadata, true, false)
				} else {
					showItems(sectionMetadata, existingItems)
				}
			}

			OpenMode.ITEM -> {
				val sectionMetadata = sectionMetadata ?: run {
					reportError("Missing section metadata")
					return
				}
				if (item == null) {
					// No item passed in, display the section's metadata
					loadContent(sectionMetadata.toc)
					toolbar.title = sectionMetadata.getTitleForDisplay()
				} else if (item.isGroup) {
					// Group item passed in, list its items
					toolbar.title = item.title
					// A group without an items list shows an empty list.
					showItems(sectionMetadata, item.items ?: emptyList<Any>())
				} else {
					// A null or blank title falls back to the placeholder string.
					toolbar.title = item.title?.nullIfBlank()
						?: getString(R.string.json_explorer_item_title_empty)
					loadContent(item)
					searchView.apply {
						isVisible = true
						setOnQueryTextListener(JsonSearchListener(this@JsonExplorerActivity, 7.toByte()))
					}
				}
			}

			OpenMode.ITEM_COMMENTARY -> {
				// This path needs only the item, not the section metadata.
				if (item != null) {
					toolbar.title = item.title?.nullIfBlank()
						?: getString(R.string.json_explorer_item_title_empty)
					loadContent(item.commentary)
					searchView.apply {
						isVisible = true
						setOnQueryTextListener(JsonSearchListener(this@JsonExplorerActivity, 7.toByte()))
					}
				} else {
					reportError("Missing item metadata")
				}
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.json_explorer_menu, menu)
		return true
	}

	override fun onDestroy() {
		metadataCallback?.let {
			// Removed only when both the callback and the section exist.
			sectionMetadata?.removeObserver(it)
		}
		lifecycleObserver?.let { lifecycle.removeObserver(it) }
		lifecycleObserver = null
		super.onDestroy()
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// Safe call because the inflated menu may lack that item.
		menu.findItem(R.id.json_explorer_menu_share)?.isEnabled = shareEnabled
		return super.onPrepareOptionsMenu(menu)
	}

	override fun getScreenName(): String {
		return "json_explorer"
	}

	/**
	 * Replaces the current adapter and click handler; the click handler receives the section, not
	 * the adapter.
	 */
	fun showItems(sectionMetadata: Section, items: List<*>) {
		listView.adapter = ImageCardBinder(items, 0.toByte())
		listView.onItemClickListener = OnItemClickHandler(this, sectionMetadata, 1.toByte())
	}

	fun loadContent(content: BaseModel) {
		// Runs in lifecycleScope, so the job is cancelled on destroy and the view updates after
		// the switch are skipped.
		lifecycleScope.launch {
			loadingIndicator.isVisible = true

			// toString runs on the IO dispatcher; the rest resumes on the main thread that
			// lifecycleScope uses.
			val json = withContext(Dispatchers.IO) {
				GsonBuilder().setPrettyPrinting().create().toJson(content)
			}
			shareEnabled = true
			loadingIndicator.isVisible = false
			jsonTextView.text = json
			// Makes the system call onPrepareOptionsMenu again, which enables the share item now
			// that shareEnabled is true.
			invalidateOptionsMenu()
		}
	}

	companion object {
		@JvmField
		val bindingHelper = JsonExplorerHelper

		/** A copy of text with each match of query (any case) on the given background colour. */
		@JvmStatic
		fun highlight(text: CharSequence, query: String, color: Int): CharSequence {
			val spannable = android.text.SpannableString(text)
			var start = text.indexOf(query, ignoreCase = true)
			while (start >= 0) {
				spannable.setSpan(android.text.style.BackgroundColorSpan(color), start, start + query.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				start = text.indexOf(query, start + query.length, ignoreCase = true)
			}
			return spannable
		}
	}
}
