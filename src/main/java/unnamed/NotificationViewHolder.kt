/*
 * Binds a feed item to a notification row and lets subclasses choose which parts show. The public
 * constructor inflates the row, and the fields cache its child views. bind cannot be overridden:
 * it stores the item and section, resets the image, sets the unread dot and the avatar, then calls
 * the open hooks bindText, hideCaption, bindImage, hideBadge and hideActions in that order. The
 * base hooks show the dated body and the content image and hide the caption, badge and buttons.
 * Companion helpers make the author name bold and clickable, append a tinted date and log report
 * events.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.FLMediaView
import flipboard.gui.FollowButton
import flipboard.gui.section.AttributionBadgeView
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent.CommonEventData
import flipboard.toolbox.usage.UsageEvent.EventAction
import flipboard.toolbox.usage.UsageEvent.EventCategory

abstract class NotificationViewHolder private constructor(val activity: FlipboardActivity, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the caller
     * attaches the view.
     */
    constructor(activity: FlipboardActivity, parent: ViewGroup) : this(activity, LayoutInflater.from(activity).inflate(R.layout.notification_item, parent, false))

    val avatarView: ImageView = view.findViewById(R.id.notification_item_avatar)
    val indicatorView: View = view.findViewById(R.id.notification_item_indicator)
    val badgeView: AttributionBadgeView = view.findViewById(R.id.notification_item_avatar_badge)
    val titleView: TextView = view.findViewById(R.id.notification_item_title)
    val textView: TextView = view.findViewById(R.id.notification_item_text)
    val captionView: TextView = view.findViewById(R.id.notification_item_caption)
    val imageView: FLMediaView = view.findViewById(R.id.notification_item_image)
    val overflowButton: View = view.findViewById(R.id.notification_item_button_overflow)
    val replyButton: View = view.findViewById(R.id.notification_item_button_reply)
    val favoriteButton: ImageView = view.findViewById(R.id.notification_item_button_favorite)
    val followButton: FollowButton = view.findViewById(R.id.notification_item_button_follow)
    var item: FeedItem? = null
    var section: Section? = null

    init {
        followButton.from = "notification_list"
    }

    /**
     * The base version always hides the caption; it runs after bindText in bind, and subclasses
     * override it to show one.
     */
    open fun hideCaption(context: Context, item: FeedItem) {
        captionView.visibility = View.GONE
    }

    open fun bindImage(context: Context, item: FeedItem) {
        loadImage(context, item)
    }

    open fun bindText(context: Context, item: FeedItem) {
        bindBody(context, item, withDate = true)
    }

    /**
     * The badge becomes visible in both branches. A remote icon is used only for a Fediverse
     * attribution that has a URL; a Fediverse attribution without one falls back to the
     * attribution icon.
     */
    fun bindAttribution(attribution: AttributionType, serviceIconUrl: String?) {
        badgeView.visibility = View.VISIBLE
        if (attribution == AttributionType.SERVICE_FEDIVERSE && serviceIconUrl != null) {
            badgeView.setBadgeUrl(serviceIconUrl)
        } else {
            badgeView.setAttribution(attribution)
        }
    }

    /**
     * Takes the first referring item's image URL when that list is non-empty, and otherwise the
     * content image fitted to the notification icon size in both dimensions; with referredByItems
     * empty, reference is null and the content image is used. Loads only while imageView is still
     * visible, which bind sets up unless a subclass hid it first; otherwise the view is reset and
     * collapsed so a recycled row keeps no old image.
     */
    fun loadImage(context: Context, item: FeedItem) {
        val reference = item.referredByItems?.let {
            if (it.isNotEmpty()) it[0].imageUrl else null
        }
        val minImageSize = context.resources.getDimensionPixelSize(R.dimen.row_icon_size_notification)
        val imageUrl = reference ?: item.contentImage?.getBestFitUrl(minImageSize, minImageSize)
        if (imageView.visibility == View.VISIBLE && imageUrl != null) {
            val request = ImageLoader.create(context)
            request.fallbackUrl = imageUrl
            request.into(imageView)
        } else {
            imageView.reset()
            imageView.visibility = View.GONE
        }
    }

    fun bindBody(context: Context, item: FeedItem, withDate: Boolean) {
        val bodyText = styleAuthorName(context, item.text, item)
        // When item.text is null, styleAuthorName returns null and the safe call skips the date,
        // so the body is cleared rather than showing a lone date.
        textView.text = if (withDate) bodyText?.append(buildDateSpan(context, item)) else bodyText
    }

    fun bind(context: Context, item: FeedItem, section: Section, readBefore: Long) {
        this.section = section
        this.item = item

        // Reset and re-shown on every bind so a recycled row drops its old image and the
        // visibility check in loadImage passes by default.
        val mediaView = imageView
        mediaView.reset()
        mediaView.visibility = View.VISIBLE

        val timestamp = item.dateCreated
        // Only strictly newer items count as unread: dateCreated 1000 with readBefore 900 shows
        // the dot, and equal values do not. INVISIBLE keeps the dot's space so the row does not
        // shift.
        indicatorView.visibility = if (timestamp > readBefore) View.VISIBLE else View.INVISIBLE

        val avatarRequest = ImageLoader.create(context)
        avatarRequest.setResize(0, -1)
        avatarRequest.placeholderResId = R.drawable.tombstone
        avatarRequest.setImage(item.authorImage)
        avatarRequest.loadInto(avatarView)
        // A new listener on each bind captures this item, so a recycled row never acts on the
        // previous one.
        avatarView.setOnClickListener(AvatarClickListener(this, context, item))

        ToastUtils.setData(titleView, item.contentTitle)
        bindText(context, item)
        hideCaption(context, item)
        bindImage(context, item)

        val fromActivityPub = item.notificationType?.isFromActivityPub == true
        // A null notification type counts as not from ActivityPub, and the user id is normalized
        // only when present; null passes straight to hideBadge.
        hideBadge(fromActivityPub, item.userid?.let { PreferencesOpener.normalizeUserId(it) })

        hideActions(context, item, section, fromActivityPub)
    }

    /**
     * The base version hides all four buttons, and subclasses override it to show the ones that
     * apply.
     */
    open fun hideActions(context: Context, item: FeedItem, section: Section, fromActivityPub: Boolean) {
        overflowButton.visibility = View.GONE
        replyButton.visibility = View.GONE
        favoriteButton.visibility = View.GONE
        followButton.visibility = View.GONE
    }

    fun flagItem(section: Section, item: FeedItem) {
        val actionRequest = ActionRequest(activity, section, "notification_list", false)
        CommonUtils.openComments(actionRequest, FeedItemRequest(item, false, 0))
    }

    /**
     * Shows the flag confirmation dialog for [item].
     */
    fun showFlagDialog(activity: FlipboardActivity, item: FeedItem, section: Section, navFrom: String) {
        // The two FlagAction instances differ only in their last flag, and both are handed to the
        // dialog listener along with the item, section and source.
        val cancelAction: CommentAction = FlagAction(this, item, section, navFrom, false)
        val confirmAction: CommentAction = FlagAction(this, item, section, navFrom, true)
        val dialog = AlertDialogBuilder()
        dialog.setTitleRes(R.string.flag_inappropriate_confirm_title)
        dialog.setMessageRes(R.string.flag_inappropriate_confirm_message)
        dialog.setNegativeButtonRes(R.string.cancel_button)
        dialog.setPositiveButtonRes(R.string.flag_inappropriate)
        dialog.dismissListener = FlagConfirmListener(false, item, section, navFrom, cancelAction, confirmAction)
        dialog.show(activity.supportFragmentManager, "flag")
    }

    open fun hideBadge(fromActivityPub: Boolean, userId: String?) {
        badgeView.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun styleAuthorName(context: Context, text: String?, feedItem: FeedItem): SpannableStringBuilder? {
            // Null text gives null, which bindBody relies on. The name and navigator come from the
            // author section link if there is one, else from the item, where a navigator exists
            // only if both userid and service are set. Only the first match is styled, and text
            // that lacks the name, or has no navigator, comes back plain. For "Ann liked your
            // post" with name "Ann", the bold and click spans cover 0 to 3.
            if (text == null) return null
            val result = SpannableStringBuilder(text)

            var authorName: String? = null
            var navigator: SectionNavigator? = null

            val authorLink = feedItem.authorSectionLink
            if (authorLink != null) {
                authorName = authorLink.authorDisplayName
                navigator = SectionNavigatorFactory.fromLink(authorLink)
            } else {
                authorName = feedItem.authorDisplayName
                if (feedItem.userid != null && feedItem.service != null) {
                    navigator = SectionNavigator.forRemoteId(StringUtils.buildRemoteId(feedItem.userid!!, feedItem.service!!))
                }
            }

            if (authorName != null && navigator != null) {
                val pos = result.indexOf(authorName)
                if (pos != -1) {
                    val len = authorName.length
                    val typeface = AppSessionManager.instance.getTypefaceByName("bold")
                    result.setSpan(CustomTypefaceSpan(typeface), pos, pos + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    result.setSpan(AuthorClickSpan(navigator, context), pos, pos + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            return result
        }

        @JvmStatic
        fun buildDateSpan(context: Context, item: FeedItem): SpannableStringBuilder {
            // The leading space separates the date from the body it is appended to, and the whole
            // string takes the theme's tertiary text color.
            val onTextString = " " + DateFormatter.formatRelative(context, item.dateCreated)
            val spannable = SpannableStringBuilder()
            spannable.append(onTextString)
            spannable.setSpan(ForegroundColorSpan(ThemeUtils.getThemeColor(R.attr.textTertiary, context)), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }

        @JvmStatic
        fun logReportEvent(item: FeedItem, section: Section, success: Boolean, targetId: String?) {
            val event = UsageEvents.createItemEvent(EventCategory.item, EventAction.report, section, item, null, -1)
            // success is logged as 1 or 0, the source is fixed to notification_list, and targetId
            // may be null.
            event.set(CommonEventData.success, if (success) 1 else 0)
            event.set(CommonEventData.nav_from, "notification_list")
            event.set(CommonEventData.target_id, targetId)
            event.submit()
        }
    }
}
