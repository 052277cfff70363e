/*
 * Header of a topic feed page: the topic title (opens the topic), a button naming the section shown
 * (opens it), a follow button, a "more" button listing the topic's subsections, and the subsection
 * bar. The small listeners below are the ones SectionPageView hands to it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.gui.FLTextView
import flipboard.gui.FollowButton
import flipboard.space.TopicSpaceSubsectionsBar
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TopicHeaderView(context: Context) : LinearLayout(context) {
    var section: Section? = null
    val titleTextView: TextView = FLTextView(context)
    val sectionButton: TextView = FLTextView(context)
    val followButton = FollowButton(context)
    val moreButton: TextView = FLTextView(context)
    val subsectionsBar = TopicSpaceSubsectionsBar(context)
    val headerButton: View = LinearLayout(context)

    init {
        orientation = VERTICAL
        val row = headerButton as LinearLayout
        row.orientation = HORIZONTAL
        titleTextView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        row.addView(titleTextView)
        row.addView(moreButton)
        row.addView(followButton)
        moreButton.setText(R.string.more_button)
        addView(row)
        addView(sectionButton)
        addView(subsectionsBar)
    }

    /** Shows the section's title; the section button shows only when another section is on screen. */
    fun bind(topic: Section) {
        section = topic
        titleTextView.text = topic.getTitle()
        followButton.setSection(topic)
        sectionButton.visibility = if (sectionButton.text.isNullOrEmpty()) GONE else VISIBLE
    }
}

/** Topic updates (kind 12) become the header's section, which kind 13 then binds again. */
class TopicHeaderMapper(val header: TopicHeaderView, val kind: Byte) : Function<Any, Any> {
    override fun apply(t: Any): Any = header.section ?: t
}

class TopicHeaderUpdater(val header: TopicHeaderView, val kind: Byte) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as? Section)?.let { header.bind(it) }
    }
}

/** Opens a section from the topic header: the topic from its title row, the shown section from its button. */
class TopicHeaderClickListener(val section: Section, val header: TopicHeaderView) : View.OnClickListener {
    constructor(header: TopicHeaderView, topic: Section) : this(topic, header)

    override fun onClick(v: View) {
        SectionNavigator(section).open(v.context, "topic_header")
    }
}

/**
 * The topic header's More, as MultiActionClickListener kind 4: the topic's content guide, which lists its subsections (the
 * sidebar's groups, and the page's subsection links when it shows one of them) and opens the one tapped.
 */
class TopicHeaderMoreClickListener(val header: View, val section: Section, val topic: Section?, val links: List<ValidSectionLink>?,
                                   val onLink: ActionHandler3?, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        SectionContentGuideController(ToastUtils.activityOf(v), section, topic, links, onLink as ((FeedItem) -> Unit)?).showSwitcherDialog()
    }
}

/** The article page's topic bar "more": the same subsection menu. */
class TopicMoreClickListener(val page: SectionPageView, val links: List<ValidSectionLink>, val onLink: ActionHandler3?, val kind: Byte) :
        View.OnClickListener by TopicHeaderMoreClickListener(page, page.section, page.sectionAlt, links, onLink, kind)

/** A tapped subsection in the bar goes to the page's link handler. */
class SubsectionClickListener(val onLink: ActionHandler3, val kind: Byte) : ActionHandler3 {
    override fun invoke(link: Any?): Any? {
        link?.let { onLink(it) }
        return kotlin.Unit
    }
}
