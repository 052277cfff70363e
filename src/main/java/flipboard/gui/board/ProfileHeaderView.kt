/*
 * Shows a collapsible profile header with an avatar, a name, a username with an optional followers
 * count, and a bio. It fills these from either the signed-in account (bindUserProfile) or a
 * section's profile link (bindSectionLink). onMeasure stacks the text rows under the avatar and
 * records a collapse distance and an icon scale. onLayout places the children and works out how
 * far the avatar sits from the center of a placeholder. While the view is attached to an
 * AppBarLayout parent, a ProfileHeaderHolder built around this view gets the bar's offset changes
 * and reads this shared state.
 */
package flipboard.gui.board

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import flipboard.app.R
import flipboard.gui.section.AttributionBadgeView
import flipboard.model.Image
import unnamed.ActionBarBase
import unnamed.AppSessionManager
import unnamed.AppUtils
import unnamed.AttributionType
import unnamed.DeviceUtils
import unnamed.ImageLoader
import unnamed.ItemOrder
import unnamed.LayoutUtils
import unnamed.PreferencesOpener
import unnamed.ProfileClickListener
import unnamed.ProfileHeaderHolder
import unnamed.Section
import unnamed.ShareHelper
import unnamed.StringConcat
import unnamed.StringUtils
import unnamed.StringUtils2
import unnamed.ToastUtils
import unnamed.Action
import unnamed.AdConfig
import unnamed.TocCallback

class ProfileHeaderView(context: Context, attrs: AttributeSet) : ActionBarBase(context, attrs, 0) {
    private val avatarImageViewPlaceholder: View by ItemOrder.bindView(this, R.id.profile_header_avatar_placeholder)
    private val avatarImageView: ImageView by ItemOrder.bindView(this, R.id.profile_header_avatar)
    private val avatarBadgeImageView: AttributionBadgeView by ItemOrder.bindView(this, R.id.profile_header_avatar_badge)
    private val cardView: View by ItemOrder.bindView(this, R.id.profile_header_card)
    private val nameTextView: TextView by ItemOrder.bindView(this, R.id.profile_header_name)
    private val usernameAndFollowersCountLayout: View by ItemOrder.bindView(this, R.id.profile_header_username_and_followers_count)
    private val usernameTextView: TextView by ItemOrder.bindView(this, R.id.profile_header_username)
    private val followersCountSeparatorView: View by ItemOrder.bindView(this, R.id.profile_header_followers_count_separator)
    private val followersCountTextView: TextView by ItemOrder.bindView(this, R.id.profile_header_followers_count)
    private val bioTextView: TextView by ItemOrder.bindView(this, R.id.profile_header_bio)
    private val profileAvatarSize: Int by ItemOrder.bindDimen(this, R.dimen.profile_avatar_size)
    private val profileButtonsIconSize: Int by ItemOrder.bindDimen(this, R.dimen.home_carousel_header_profile_icon_size)
    private val verifiedIconPadding: Int by ItemOrder.bindDimen(this, R.dimen.item_space_very_small)
    /**
     * One instance is kept so that onDetachedFromWindow removes the same listener that
     * onAttachedToWindow added.
     */
    private val offsetChangedListener = ProfileHeaderHolder(this)
    var onUsernameClickListener: Action

    var onProfileClickListener: Action? = null
    var onFollowersClickListener: Action? = null

    init {
        onUsernameClickListener = TocCallback(this, 28.toByte())
        // The layout must be inflated before the listener lines below, because the bound views
        // they touch come from this layout.
        LayoutInflater.from(context).inflate(R.layout.profile_header, this)
        avatarImageView.setOnClickListener(ProfileClickListener(this, 0.toByte()))
        nameTextView.setOnClickListener(ProfileClickListener(this, 1.toByte()))
        usernameTextView.setOnClickListener(ProfileClickListener(this, 2.toByte()))
        followersCountTextView.setOnClickListener(ProfileClickListener(this, 3.toByte()))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDetachedFromWindow()
    }

    var avatarOffsetX = 0
    var avatarOffsetY = 0
    /**
     * The card is laid out at the top without advancing y, so the avatar starts at the same top
     * edge and overlaps it. The badge is placed against the avatar's right edge, aligned to its
     * bottom. The bio is last, so its height is not added.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = paddingLeft
        var y = paddingTop
        val width = right - left - paddingRight
        LayoutUtils.layoutChild(cardView, y, x, width, Gravity.CENTER_HORIZONTAL)
        y += LayoutUtils.layoutChild(avatarImageView, y, x, width, Gravity.START)
        LayoutUtils.layoutNextTo(avatarBadgeImageView, avatarImageView.right, avatarImageView.top, avatarImageView.bottom, Gravity.BOTTOM)
        y += LayoutUtils.layoutChild(nameTextView, y, x, width, Gravity.START)
        y += LayoutUtils.layoutChild(usernameAndFollowersCountLayout, y, x, width, Gravity.START)
        LayoutUtils.layoutChild(bioTextView, y, x, width, Gravity.START)
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        if(isRtl) {
            // In RTL the placeholder is placed from the right content edge (width already excludes
            // paddingRight), and the RTL flag is passed through.
            x = width
        }
        // The placeholder is centered vertically inside a band of minimumHeight starting at y = 0,
        // which is the band the header collapses to.
        LayoutUtils.layoutChildAt(avatarImageViewPlaceholder, x, 0, minimumHeight, Gravity.CENTER_VERTICAL, isRtl)
        //offset of the avatar view from the center of its placeholder
        if (isRtl) {
            avatarOffsetX = avatarImageViewPlaceholder.right - avatarImageView.right - (avatarImageViewPlaceholder.measuredWidth - avatarImageView.measuredWidth) / 2
        } else {
            // Example: a placeholder at left 16 with width 40 and an avatar at left 16 with width
            // 96 give 0 + (40 - 96) / 2 = -28. In RTL the right edges are used and the
            // half-difference is subtracted.
            avatarOffsetX = avatarImageViewPlaceholder.left - avatarImageView.left + (avatarImageViewPlaceholder.measuredWidth - avatarImageView.measuredWidth) / 2
        }
        // A placeholder at top 8 with height 40 and an avatar at top 24 with height 96 give -16 +
        // (40 - 96) / 2 = -44.
        avatarOffsetY = avatarImageViewPlaceholder.top - avatarImageView.top + (avatarImageViewPlaceholder.measuredHeight - avatarImageView.measuredHeight) / 2
    }

    var heightDifference = 0f
    var buttonsIconScale = 1f
    /**
     * Every child is measured, but only the avatar, name, username row and bio add to the height.
     * The card and the placeholder overlap the stack, and the badge sits beside the avatar.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildView(avatarImageViewPlaceholder, widthMeasureSpec, heightMeasureSpec)
        measureChildView(avatarImageView, widthMeasureSpec, heightMeasureSpec)
        measureChildView(avatarBadgeImageView, widthMeasureSpec, heightMeasureSpec)
        measureChildView(cardView, widthMeasureSpec, heightMeasureSpec)
        measureChildView(nameTextView, widthMeasureSpec, heightMeasureSpec)
        measureChildView(usernameAndFollowersCountLayout, widthMeasureSpec, heightMeasureSpec)
        measureChildView(bioTextView, widthMeasureSpec, heightMeasureSpec)
        var h = LayoutUtils.getMeasuredHeightWithMargins(avatarImageView)
        h += LayoutUtils.getMeasuredHeightWithMargins(nameTextView)
        h += LayoutUtils.getMeasuredHeightWithMargins(usernameAndFollowersCountLayout)
        h += LayoutUtils.getMeasuredHeightWithMargins(bioTextView)
        // The width is always the full spec size. The height is the stacked content height,
        // clamped by resolveSize to the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), View.resolveSize(h, heightMeasureSpec))
        // The value is negative when the content is taller than minimumHeight. Example:
        // minimumHeight 56 and a measured height of 300 give -244.
        heightDifference = (minimumHeight - measuredHeight).toFloat()
        // The guard avoids dividing by zero before the avatar has a width. Example: an icon size
        // of 24 and an avatar width of 96 give a scale of 0.25.
        if (avatarImageView.measuredWidth > 0) {
            buttonsIconScale = profileButtonsIconSize.toFloat() / avatarImageView.measuredWidth
        }
    }

    fun bindUserProfile(context: Context) {
        val coverPageAccount = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
        val profileImageUrl = coverPageAccount?.userService?.profileImageUrl
        val profileName: String
        val profileUsername: String?
        val profileBio: String?
        if (coverPageAccount == null) {
            profileName = context.getString(R.string.your_profile)
            profileUsername = null
            profileBio = null
        } else {
            val profileService = coverPageAccount.userService
            profileName = profileService.name
            profileUsername = if (AppSessionManager.instance.getCurrentAccount().isFederated) if (!AdConfig.current().enableActivityPubFeatures) if (!AppSessionManager.instance.isFeatureEnabled()) "@${profileService.screenname}" else if (profileService.screenname == null) null else "@${profileService.screenname}@flipboard.com" else if (profileService.screenname == null) null else "@${profileService.screenname}@flipboard.com" else "@${profileService.screenname}"
            profileBio = profileService.description
        }
        // The letter avatar is built in every case. It is the placeholder while the remote image
        // loads and the whole image when there is no URL.
        val letterAvatar = AppUtils.createLetterAvatar(context, profileAvatarSize, coverPageAccount?.userService?.name)
        if (profileImageUrl != null) {
            ImageLoader.with(context).apply {
                setResize(0, -1)
                placeholder = letterAvatar
                fallbackUrl = profileImageUrl
                loadInto(avatarImageView)
            }
        } else {
            avatarImageView.setImageDrawable(letterAvatar)
        }

        // Own-profile headers never show a badge, so a badge left over from an earlier section
        // binding is cleared.
        avatarBadgeImageView.setVisibility(View.GONE)

        ToastUtils.setTextOrHide(nameTextView, profileName)
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        ToastUtils.setTextOrHide(usernameTextView, profileUsername)

        ToastUtils.setTextOrHide(bioTextView, profileBio)
    }

    fun bindSectionLink(section: Section) {
        val profileName = section.authorName
        var image: Image? = null
        var profileUsername: String? = null
        var profileBio: String? = null
        var profileBadge: String? = null
        var profileVerifiedType: String? = null
        val profileSectionLink = section.getMeta().profileSectionLink
        if (profileSectionLink != null) {
            image = profileSectionLink.image
            val socialAccountId = profileSectionLink.userID
            if (socialAccountId != null) {
                // A badge URL is looked up only for "activity" links, using the link's userID.
                val badgeUrl = if (profileSectionLink.service == "activity") socialAccountId else null
                if (badgeUrl != null) {
                    profileBadge = PreferencesOpener.getBadgeUrl(badgeUrl)
                }
            }
            profileVerifiedType = profileSectionLink.verifiedType
            // A profile with no username gets null, so the username view is hidden.
            // Otherwise the "@" prefix is applied.
            profileUsername = if (section.getMeta().isProfileFederated) {
                if (profileSectionLink.username != null) {
                    "@${profileSectionLink.username}@flipboard.com"
                } else null
            } else if (profileSectionLink.username != null) "@${profileSectionLink.username}" else null
            profileBio = profileSectionLink.description
        }
        val letterAvatar = AppUtils.createLetterAvatar(context, profileAvatarSize, profileName)
        if (image != null) {
            ImageLoader.with(context).apply {
                setResize(0, -1)
                placeholder = letterAvatar
                setImage(image)
                loadInto(avatarImageView)
            }
        } else {
            avatarImageView.setImageDrawable(letterAvatar)
        }

        // For "activity" sections the badge is always visible: the looked-up URL is used when
        // present, otherwise a fediverse attribution is shown.
        if (section.serviceOrDefault == "activity") {
            if (profileBadge != null) {
                avatarBadgeImageView.setBadgeUrl(profileBadge)
            } else {
                avatarBadgeImageView.setAttribution(AttributionType.SERVICE_FEDIVERSE)
            }
            avatarBadgeImageView.setVisibility(View.VISIBLE)
        } else {
            avatarBadgeImageView.setVisibility(View.GONE)
        }

        ToastUtils.setTextOrHide(nameTextView, profileName)
        // The compound drawable and its padding are set only when a verified type is present.
        // Otherwise the drawable is cleared.
        if (profileVerifiedType != null) {
            val drawableVerified = 2131231533
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableVerified, 0)
            nameTextView.setCompoundDrawablePadding(verifiedIconPadding)
        } else {
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        ToastUtils.setTextOrHide(usernameTextView, profileUsername)

        ToastUtils.setTextOrHide(bioTextView, profileBio)
    }

    fun setFollowersCount(followersCount: String?) {
        if (DeviceUtils.shouldHideFollowersCount(AppSessionManager.instance)) {
            followersCountSeparatorView.setVisibility(View.GONE)
            followersCountTextView.setVisibility(View.GONE)
        } else {
            // The separator is visible only for a non-null, non-blank count, so an empty count
            // does not leave a dangling separator next to the username.
            followersCountSeparatorView.setVisibility(if (followersCount != null && !StringUtils.isBlank(followersCount)) View.VISIBLE else View.GONE)
            ToastUtils.setTextOrHide(followersCountTextView, followersCount)
        }
    }

    companion object {
        @JvmStatic
        fun copyUsername(profileHeaderView: ProfileHeaderView) {
            // This copies whatever text the username view currently holds, even when setTextOrHide
            // has hidden it.
            ShareHelper.copyLink(profileHeaderView.context, profileHeaderView.usernameTextView.text.toString(), null)
        }

        @JvmStatic
        fun getAvatarImageView(it: ProfileHeaderView): ImageView {
            return it.avatarImageView
        }

        @JvmStatic
        fun getCardView(it: ProfileHeaderView): View {
            return it.cardView
        }
    }
}
