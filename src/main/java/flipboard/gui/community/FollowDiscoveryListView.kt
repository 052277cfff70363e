/*
 * Shows a header followed by up to ten topic rows that suggest groups to follow, fitting as many
 * rows as the available height allows. onFinishInflate must run first to create the ten hidden row
 * views. bindSection then filters the handler's topics to those the current account does not yet
 * follow, binds them into the rows and records them in itemsByKey. Each measure pass hides rows
 * that no longer fit and removes shown topics from itemsByKey, logging each one when it is first
 * shown, so the map keeps only bound topics not yet displayed. onLayout stacks the header and rows
 * from top to bottom.
 */
package flipboard.gui.community

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import flipboard.app.R
import unnamed.ActionBarBase
import unnamed.AppSessionManager
import unnamed.CallbackDispatcher2
import unnamed.FlipLogger
import unnamed.FollowDiscoveryItemView
import unnamed.LayoutUtils
import unnamed.FollowDiscoveryItem
import unnamed.Section
import unnamed.SectionTracker
import unnamed.ActionHandler3
import unnamed.bindDimen
import unnamed.bindView
import unnamed.nullIfEmpty

class FollowDiscoveryListView(context: Context, attrs: AttributeSet) : ActionBarBase(context, attrs, 0) {
    /**
     * Keyed by topic id in insertion order; a repeated id overwrites the earlier entry.
     */
    @JvmField val itemsByKey = LinkedHashMap<String, FollowDiscoveryItem>()
    private val itemViews = mutableListOf<FollowDiscoveryItemView>()
    private val childViewMargin: Int by bindDimen(R.dimen.spacing_48)
    private val space: Int by bindDimen(R.dimen.spacing_16)
    /**
     * When set, this replaces the incoming height size as the height the view measures to.
     */
    var maxHeight: Int? = null
    private val headerContainer: View by bindView(R.id.follow_discovery_list_header)
    private var section: Section? = null
    var sectionViewUsageTracker: SectionTracker? = null

    fun bindSection(sectionState: Section, handler: FollowDiscoveryItem) {
        section = sectionState
        itemsByKey.clear()
        itemViews.forEach { it.isVisible = false }

        val topicsToFollow = handler.items.filterIsInstance<FollowDiscoveryItem>()
        val notFollowedTopics = topicsToFollow
            .filter { topic ->
                val currentAccount = AppSessionManager.instance.getCurrentAccount()
                val existingAccountTopic = currentAccount.findSectionByRemoteId(topic.remoteId)
                existingAccountTopic == null || !existingAccountTopic.isFollowed()
            }
            .nullIfEmpty()
            ?: topicsToFollow

        if (notFollowedTopics.isNotEmpty()) {
            val log = CallbackDispatcher2.log
            if (log.isEnabled) {
                // Debug output is tagged with the base tag alone for the default logger, and
                // otherwise with the base tag plus the logger name.
                val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: ${log.name}"
                Log.d(
                    tag,
                    "${notFollowedTopics.size} topics to show: ${notFollowedTopics.map { "[${it.title}]" }}" +
                            "\nOriginal list (${topicsToFollow.size}): ${topicsToFollow.map { "[${it.title}]" }}"
                )
            }


            //Only add to viewable topic if we have topics to show
            for (topic in notFollowedTopics) {
                itemsByKey[topic.id] = topic
            }
            // zip stops at the shorter list, so at most ten topics get a row and extra topics
            // remain only in itemsByKey; rows beyond the topic count stay hidden.
            for ((itemView, topic) in itemViews.zip(notFollowedTopics)) {
                itemView.isVisible = true
                itemView.bind(topic, sectionState)
                // A follow action in a row requests a layout so that row heights are measured
                // again.
                itemView.onFollow = { requestLayout() }
            }
        } else {
            val log = CallbackDispatcher2.log
            if (log.isEnabled) {
                val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: ${log.name}"
                Log.d(
                    tag,
                    "No topics to show" +
                            "\nOriginal list (${topicsToFollow.size}): ${topicsToFollow.map { "[${it.title}]" }}"
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 1..10) {
            val itemView = FollowDiscoveryItemView(requireNotNull(context))
            itemViews += itemView

            addView(itemView)
            // The first row sits farther below the header than the spacing between later rows.
            val newTopicMargin = if (index == 1) childViewMargin else space
            itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, newTopicMargin, rightMargin, bottomMargin)
            }
            // Rows stay hidden until bindSection gives them a topic.
            itemView.isVisible = false
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val currentTop = paddingTop
        val currentBottomMargin = paddingLeft
        val contentWidth = r - l - paddingRight

        // Each layoutFromTop result is added to the running top, so the next child starts below
        // the previous one.
        val headerContainerY = currentTop + LayoutUtils.layoutTop(
            headerContainer,
            currentTop,
            currentBottomMargin,
            contentWidth,
            Gravity.CENTER
        )

        var topicViewY = headerContainerY
        for (followItem in itemViews) {
            topicViewY += LayoutUtils.layoutTop(followItem, topicViewY, currentBottomMargin, contentWidth, Gravity.CENTER)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val extraSpace = maxHeight

        val contentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // With maxHeight set, its value becomes the height budget whatever the parent's spec says,
        // and the view always measures to this full height rather than to the height its children
        // use.
        val actualHeightSpec = if (extraSpace != null) {
            val overrideHeightSpec = MeasureSpec.makeMeasureSpec(extraSpace, MeasureSpec.AT_MOST)
            MeasureSpec.getSize(overrideHeightSpec)
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }
        val contentHeightBudget = actualHeightSpec - paddingTop - paddingBottom

        measureChildView(headerContainer, widthMeasureSpec, heightMeasureSpec)
        val header = headerContainer
        val heightUsed = if (header.visibility != View.GONE) {
            val params = header.layoutParams as ViewGroup.MarginLayoutParams
            header.measuredHeight + params.topMargin + params.bottomMargin
        } else {
            0
        }

        // Items that no longer fit into the remaining height are hidden
        var heightLeft = contentHeightBudget - heightUsed
        for (followItem in itemViews) {
            measureChildWithMargins(followItem, widthMeasureSpec, 0, heightMeasureSpec, 0)

            val childHeightUsed = if (followItem.visibility != View.GONE) {
                val params = followItem.layoutParams as ViewGroup.MarginLayoutParams
                followItem.measuredHeight + params.topMargin + params.bottomMargin
            } else {
                0
            }

            // Rows are checked in order, and each visible row that fits, margins included, spends
            // from what is left; e.g. a budget of 500 with a 100-high header leaves 400, so three
            // rows of 120 fit, and the fourth, needing 120 with only 40 left, is hidden.
            if (followItem.isVisible && heightLeft >= childHeightUsed) {
                heightLeft -= childHeightUsed

                followItem.item?.let { group ->
                    if (itemsByKey.remove(group.id) != null) {
                        val log = CallbackDispatcher2.log
                        if (log.isEnabled) {
                            val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: ${log.name}"
                            Log.d(tag, "Showing [${group.title}] in initial list")
                        }
                    }
                }
            } else {
                // Later measure passes do not show this row again, but a later, shorter row can
                // still fit into the remaining space.
                followItem.isGone = true
            }
        }

        val measuredHeight = actualHeightSpec
        setMeasuredDimension(contentWidth, measuredHeight)
    }
}
