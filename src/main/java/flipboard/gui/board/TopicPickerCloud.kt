/*
 * Displays followed topics and magazines in a RecyclerView through TopicPickerCloudAdapter, while
 * the lists and display mode live in the TopicListAdapter assigned to topicPickerList.
 * replaceTopics rebuilds the root section from followed items. setTabDisplayMode switches between
 * the two single-list modes. applyPendingChanges merges queued topics into the sections and
 * reapplies the stored display mode. Every list operation is skipped while topicPickerList is
 * null.
 */
package flipboard.gui.board

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import flipboard.model.TopicInfo
import unnamed.RemoteIdUtils
import unnamed.StringUtils
import unnamed.TabDisplayMode
import unnamed.TopicListAdapter
import unnamed.TopicPickerCloudAdapter
import unnamed.TopicSection
import unnamed.TopicSelectionListener

class TopicPickerCloud(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
  val shownTopicsSet: Set<String> = hashSetOf<String>()
  var topicPickerList: TopicListAdapter? = null
  var onSelectedTopicsChangedListener: TopicSelectionListener? = null
  private var onTouchListener: View.OnTouchListener? = null
  var topicRowLayoutResId: Int = 0
  var selectionLocked: Boolean = false

  init {
    setHasFixedSize(true)
    overScrollMode = View.OVER_SCROLL_NEVER
  }

  private val adapter = TopicPickerCloudAdapter(this)

  init {
    setAdapter(adapter)
  }

  /**
   * The stored listener sees every event before normal dispatch, including events a child
   * consumes, and its return value is ignored, so it cannot block dispatch.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    onTouchListener?.onTouch(this, ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * The listener is kept here instead of being passed to View, so View's own touch-listener
   * handling never runs.
   */
  override fun setOnTouchListener(onTouchListener: View.OnTouchListener) {
    this.onTouchListener = onTouchListener
  }

  fun setTabDisplayMode(displayMode: TabDisplayMode) {
    when (displayMode) {
      // Only these two modes change the list. pendingDisplayMode is set as well so that
      // applyPendingChanges keeps the mode.
      TabDisplayMode.FOLLOWING_ONLY,
      TabDisplayMode.MORE_TO_FOLLOW_ONLY -> topicPickerList?.apply {
        this.displayMode = displayMode
        this.adapter.notifyChanged()
        pendingDisplayMode = displayMode
      }
      else -> Unit
    }
    scrollToPosition(0)
  }

  fun replaceTopics(followingTopics: ArrayList<TopicInfo>, followingMagazines: List<TopicInfo>) {
    // Topics whose title is null or blank are dropped; magazines are not filtered.
    val topicPickerList = this.topicPickerList ?: return
    // keep only the topics that have a non-blank title
    val sourceTopics = followingTopics
      .filter { t -> t.title != null && !StringUtils.isBlank(t.title!!) }
      .toCollection(ArrayList())

    val section = topicPickerList.rootSection
    val visibleTopics = section.topics
    val visibleMagazines = section.magazines
    visibleTopics.clear()
    visibleMagazines.clear()
    // index the topics and magazines by remote id
    val knownTopics = topicPickerList.topicsById
    // Later items overwrite earlier ones with the same remoteid, so a magazine replaces a topic
    // with the same id. The map is never cleared here, so ids from earlier calls stay in it.
    for (t in sourceTopics) {
      knownTopics[t.remoteid] = t
    }
    for (t in followingMagazines) {
      knownTopics[t.remoteid] = t
    }
    visibleTopics.addAll(sourceTopics)
    visibleMagazines.addAll(followingMagazines)
    topicPickerList.bindSection(section)
  }

  fun applyPendingChanges() {
    topicPickerList?.apply {
      val sourceItems = pendingSourceTopics
      val section = rootSection
      val sourceMagazines = section.magazines
      val sourceTopics = section.topics
      pendingTopics.apply {
        // With nothing pending, no merge happens, but shownIds is still cleared and the display
        // mode is still reapplied.
        if (!isEmpty()) {
          val topics = filter { it.isTopic() }
          val magazines = filter { it.isMagazine() }
          val sourceTopicsFromItems = sourceItems.filter { it.isTopic() }
          val sourceMagazinesFromItems = sourceItems.filter { it.isMagazine() }
          // In following-only mode, pending items are marked selected and moved to the front of
          // the first section, and any existing matches are removed first so they are not
          // duplicated. Matching queued source items in the root section are deselected.
          if (isFollowingOnly()) {
            topics.forEach { it.isSelected = true }
            magazines.forEach { it.isSelected = true }
            val firstSection = sections.first()
            topics.forEach { topic -> firstSection.topics.find { RemoteIdUtils.matches(topic.remoteid, it.remoteid) }?.let { firstSection.topics.remove(it) } }
            magazines.forEach { magazine -> firstSection.magazines.find { RemoteIdUtils.matches(magazine.remoteid, it.remoteid) }?.let { firstSection.magazines.remove(it) } }
            firstSection.topics.addAll(0, topics)
            firstSection.magazines.addAll(0, magazines)

            sourceTopicsFromItems.forEach { topic -> sourceTopics.find { RemoteIdUtils.matches(topic.remoteid, it.remoteid) }?.apply { isSelected = false } }
            sourceMagazinesFromItems.forEach { magazine -> sourceMagazines.find { RemoteIdUtils.matches(magazine.remoteid, it.remoteid) }?.apply { isSelected = false } }
          } else {
            // Outside following-only mode, pending items are prepended to the root section without
            // checking for duplicates.
            sourceTopics.addAll(0, topics)
            sourceMagazines.addAll(0, magazines)
          }

          // The cached row lists are cleared before every section is bound again.
          visibleTopics.clear()
          visibleMagazines.clear()
          sourceTopicRows.clear()
          sourceMagazineRows.clear()
          sectionRows.clear()

          bindSection(section)
          sections.forEach { bindSection(it) }
          // Clearing the queues stops a later call from merging the same items twice.
          pendingTopics.clear()
          pendingSourceTopics.clear()
        }
      }
      shownIds.clear()
      this.displayMode = pendingDisplayMode
      this.adapter.notifyChanged()
    }
    scrollToPosition(0)
  }

}
