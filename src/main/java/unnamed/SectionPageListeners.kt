/*
 * Small listeners and stream steps that SectionPageView hands to the parts of its header.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import flipboard.gui.MetricBar
import flipboard.gui.board.ProfileHeaderView
import flipboard.gui.section.SectionHeaderView
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.Metric
import flipboard.model.SidebarGroup
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

/** A tapped metric of a profile header: likes and videos open the profile's lists, follower counts its people. */
class ProfileMetricClickListener(val header: SectionHeaderView, val section: Section) : (String) -> Unit {
    override fun invoke(type: String) {
        // A community group's member count opens its members sheet.
        if (type == "contributors") return CommunityGroupUtils.showContributorsDialog(section, ToastUtils.findActivity(header), "section_header")
        val userId = section.toc.userid ?: return
        when (type) {
            "favorite" -> LinkHelper.openCuratorLikes(header.context, userId, "section_header")
            "videos" -> SectionNavigator.forRemoteId("flipboard/list%2Fvideos%2F$userId").open(header.context, "section_header")
            "follow", "follower", "followers" -> LinkHelper.openFindPeople(header.context, userId, "section_header")
        }
    }
}

/** Fills the metric bar and the follower count from the profile's sidebar groups. */
class ProfileMetricsConsumer(val header: SectionHeaderView, val section: Section, val metricBar: MetricBar,
                             val profileHeader: ProfileHeaderView, val kind: Byte) : Consumer<Any> {
    override fun accept(groups: Any) {
        val metrics = (groups as? List<*>).orEmpty().filterIsInstance<SidebarGroup>().flatMap { it.metrics.orEmpty() }
        // The real metrics take the place of the placeholder that the page put in the bar.
        if (metrics.isNotEmpty()) metricBar.metricViews.remove("placeholder")?.let { metricBar.removeView(it) }
        metricBar.setMetrics(metrics) { true }
        metrics.forEach { metricBar.updateMetric(it, false) }
        metrics.firstOrNull { it.type == "follower" }?.let { profileHeader.setFollowersCount(AppUtils.formatFollowerCount(header.context, it)) }
    }
}

/** The follower count of a profile header opens the people of that profile. */
class ProfileFollowersClickListener(val header: SectionHeaderView, val section: Section, val fromMetric: Boolean, val kind: Byte) : Action {
    override fun invoke(): Any? {
        section.toc.userid?.let { LinkHelper.openFindPeople(header.context, it, "section_header") }
        return kotlin.Unit
    }
}

/** The franchise banner: kind 1 offers to hide the franchise (opt-out link); the "more" text opens the franchise's feed. */
class FranchiseClickListener(val link: Any?, val title: String?, val item: FeedItem, val section: Section, val context: Context?,
                             val kind: Byte) : View.OnClickListener {
    constructor(header: SectionHeaderView, section: Section, item: FeedItem, optOut: FeedSectionLink, title: String?, kind: Byte) :
            this(optOut, title, item, section, header.context, kind)

    constructor(moreLink: String, title: String?, item: FeedItem, section: Section, context: Context) :
            this(moreLink, title, item, section, context, 0)

    override fun onClick(v: View) {
        if (kind.toInt() == 1) return BoardDialogs.showHideFranchiseDialog(context ?: v.context, section, item, link as FeedSectionLink, title ?: "")
        val navigator = if (link is FeedSectionLink) SectionNavigator.forLink(link) else SectionNavigator.forRemoteId(link as String)
        navigator.open(context ?: v.context, "franchise")
    }
}

/** The header image of a franchise ad opens the advertiser's profile. */
class FranchiseAuthorClickListener(val item: FeedItem, val context: Context, val fromAd: Boolean, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        item.authorSectionLink?.let { SectionNavigator.forLink(it).open(context, "franchise") }
    }
}

/** The header image of a franchise ad without a profile opens the advertiser's URL. */
class FranchiseAuthorUrlClickListener(val context: Context, val item: FeedItem) : View.OnClickListener {
    override fun onClick(v: View) {
        LinkHelper.openUrlInSection(context, item.authorDisplayName, item.authorURL, "franchise")
    }
}

/** The share item's action view acts as the menu item itself. */
class ShareClickListener(val page: SectionPageView, val item: MenuItem, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        page.menuListener.onMenuItemClick(item)
    }
}

/** The arrow beside a page title does what a tap on the title does. */
class TitleDropArrowClickListener(val titleView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        titleView.performClick()
    }
}

/** After a refresh of the section the follow state may have changed: the page sets its follow button again. */
class SectionChangeConsumer(val page: SectionPageView, val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) {
        page.setupFollowButton(page.headerView?.toolbar, page.section)
    }
}

/** Bold copy of a title. */
fun CharSequence.spanBold(): SpannedString {
    val text = SpannableString(this)
    text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return SpannedString(text)
}

/** Section events that end a refresh. */
object SectionEventTypeFilter {
    @JvmField
    val instance = Predicate<Any> { it is LoadEnded }
}

/** Section updates that concern the page's own section. */
class SectionEventFilter(val page: SectionPageView, val kind: Byte) : Predicate<Any> {
    override fun test(event: Any): Boolean = (event as? PinnedSource)?.section?.isSameRemoteId(page.section) == true
}
