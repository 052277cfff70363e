/*
 * Shows a two-state follow control: a ViewFlipper whose child 0 is the "follow" text button and
 * whose child 1 is the "following" image, swapped by fade animations. A tap on either inner view
 * calls setFollowing with the requested state, then forwards the tap to the listener stored by
 * setOnClickListener. setFollowing either hands the decision to onFollowButtonClicked, or routes
 * it through guest, login, lock and minimum-section checks before saving or confirming removal on
 * the current account. Unless onFollowButtonClicked is set, the displayed child follows
 * section.isFollowed, refreshed on setSection, on attach and on every SectionChangedAction event.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import flipboard.activities.AccountLoginActivity
import flipboard.app.R
import flipboard.model.Ad
import flipboard.model.toValidSectionLink
import unnamed.AlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.AppSessionManager
import unnamed.AuthFlow
import unnamed.BriefingNavigation
import unnamed.ColorFilters
import unnamed.DeviceUtils
import unnamed.DrawableLoader
import unnamed.SectionChangedAction
import unnamed.ItemOrder
import unnamed.LenientFormatter
import unnamed.LoginAlertListener
import com.google.android.material.snackbar.Snackbar
import unnamed.Section
import unnamed.TitleProvider
import unnamed.UnfollowAlertListener
import unnamed.UserSession
import unnamed.ViewLifecycle
import unnamed.ActionDispatcher4
import unnamed.ToastUtils.activityOf
import unnamed.launchLogin
import unnamed.ToastUtils.showToast

class FollowButton : FrameLayout {
    private var clickListener: OnClickListener? = null
    private var feedId: String? = null
    var ad: Ad? = null
    /**
     * When non-null, the caller owns the follow state: taps are passed here with the section and
     * the requested flag, and the flipper is switched directly instead of being read from
     * section.isFollowed.
     */
    var onFollowButtonClicked: Function2<Section, Boolean, Unit>? = null
    private var requireAccount = false
    private var section: Section? = null
    /**
     * Passed as the origin argument to the navigation, login, save and unfollow calls made from
     * setFollowing.
     */
    var from = "follow_button"

    var onShowPersonalizeSheet: (() -> Unit)? = null

    private val followButton by ItemOrder.viewProperty<TextView>(this, R.id.follow_button_internal)
    private val followingButton by ItemOrder.viewProperty<FLChameleonImageView>(this, R.id.following_button_internal)
    private val followingButtonFlipper by ItemOrder.viewProperty<ViewFlipper>(this, R.id.follow_button_flipper)


    /**
     * Both constructors do the same setup. They inflate the layout into this frame, wire the two
     * inner views and load the fade animations from the application context.
     */
    constructor(context: Context) : super(context) {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.follow_button, this, true)

        // setFollowing runs before the outer listener, so that listener sees any state change the
        // callback mode has already applied.
        followButton.setOnClickListener {
            setFollowing(true)
            clickListener?.onClick(this)
        }
        followingButton.setOnClickListener {
            setFollowing(false)
            clickListener?.onClick(this)
        }
        followingButtonFlipper.inAnimation = AnimationUtils.loadAnimation(AppSessionManager.instance.appContext, R.anim.fade_in)
        followingButtonFlipper.outAnimation = AnimationUtils.loadAnimation(AppSessionManager.instance.appContext, R.anim.fade_out)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.follow_button, this, true)

        followButton.setOnClickListener {
            setFollowing(true)
            clickListener?.onClick(this)
        }
        followingButton.setOnClickListener {
            setFollowing(false)
            clickListener?.onClick(this)
        }
        followingButtonFlipper.inAnimation = AnimationUtils.loadAnimation(AppSessionManager.instance.appContext, R.anim.fade_in)
        followingButtonFlipper.outAnimation = AnimationUtils.loadAnimation(AppSessionManager.instance.appContext, R.anim.fade_out)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val current = section
        // Only in the default mode; in callback mode the flipper is driven by setFollowing
        // instead.
        if (current != null && onFollowButtonClicked == null) {
            showFollowingState(followingButtonFlipper, current.isFollowed)
        }

        if (!isInEditMode) {
            // Every SectionChangedAction event re-reads section.isFollowed rather than the event's
            // contents, on the main thread, so the button reflects changes made elsewhere in the
            // app.
            ViewLifecycle.bind(UserSession.eventBus.stream.filter { it is SectionChangedAction }.map { it as SectionChangedAction }, this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        val updated = section
                        if (updated != null && onFollowButtonClicked == null) {
                            showFollowingState(followingButtonFlipper, updated.isFollowed)
                        }
                    }
                    .subscribe()
        }
    }

    fun setInverted(inverted: Boolean) {
        if (inverted) {
            followButton.setBackgroundResource(R.drawable.paperbutton_round)
            followButton.setTextColor(context.getColor(R.color.text_black))
            followingButton.setBackgroundResource(R.drawable.paperbutton_following)
            followingButton.setDefaultColorResource(R.color.separator_inverted)
        } else {
            followButton.setBackgroundResource(R.drawable.follow_button)
            followButton.setTextColor(context.getColor(R.color.text_white))
            followingButton.setBackgroundResource(R.drawable.paperbutton_following_dark)
            followingButton.setDefaultColorResource(R.color.grey_text_attribution)
        }
    }

    fun centerFollowingButton() {
        (followingButton.layoutParams as FrameLayout.LayoutParams).let { layoutParams ->
            layoutParams.gravity = Gravity.CENTER
            followingButton.layoutParams = layoutParams
        }
    }

    /**
     * Stores the listener without passing it to super. Only taps on the two inner views reach it,
     * and the frame itself does not register the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setFeedId(feedId: String) {
        this.feedId = feedId
    }

    fun setRequireAccount(requireAccount: Boolean) {
        this.requireAccount = requireAccount
        // When lock is enabled the button gets a fixed width; otherwise it wraps its text.
        followButton.layoutParams.width = if (DeviceUtils.isBriefingApp(AppSessionManager.instance))
            resources.getDimensionPixelOffset(R.dimen.search_lock_follow_button_size)
        else
            ViewGroup.LayoutParams.WRAP_CONTENT

        if (DeviceUtils.isBriefingApp(AppSessionManager.instance) && requireAccount) {
            val icon = DrawableLoader.getDrawable(R.drawable.flipboard_status_bar, context)!!
            icon.setColorFilter(ColorFilters.forColor(context.getColor(R.color.white)))
            // The status-bar icon is drawn at 65% of its intrinsic size. For example, a 40×40
            // drawable gets bounds of 26×26 after the Int truncation.
            icon.setBounds(0, 0, (icon.intrinsicWidth * 0.65).toInt(), (icon.intrinsicHeight * 0.65).toInt())
            followButton.setCompoundDrawables(icon, null, null, null)
            followButton.setText(R.string.view)
        } else {
            followButton.setCompoundDrawables(null, null, null, null)
            followButton.setText(R.string.social_button_follow)
        }
    }

    fun setSection(section: Section) {
        this.section = section
        // Switches the flipper at once so a freshly bound section shows its stored state without
        // waiting for an event.
        if (onFollowButtonClicked == null) {
            showFollowingState(followingButtonFlipper, section.isFollowed)
        }
    }

    fun setFollowing(following: Boolean) {
        // Without a section, taps do nothing here, though the outer listener is still called.
        val current = section ?: return

        if (onFollowButtonClicked != null) {
            onFollowButtonClicked!!.invoke(current, following)
            // The flipper switches immediately to the requested state, whatever the callback does.
            showFollowingState(followingButtonFlipper, following)
            return
        } else if (following && requireAccount && AppSessionManager.instance.currentAccount.isGuestUser) {
            BriefingNavigation.openSectionLink(
                    activityOf(this),
                    current.toValidSectionLink(),
                    false,
                    from,
                    null,
                    null,
                    "briefing_plus_follow")
            return
        } else if (following && AuthFlow.hasPendingAccountDetails() && requireAccount) {
            // After a successful login this calls setFollowing again with the same flag, so every
            // branch is evaluated afresh against the new account state.
            AccountLoginActivity.launchLogin(activityOf(this), from, TitleProvider(1, current.getTitleForDisplay()),
                    onResult = { result -> if (result.success) setFollowing(following) })
            return
        } else if (current.isProfile() && DeviceUtils.isBriefingApp(AppSessionManager.instance)) {
            AlertDialogBuilder().apply {
                setTitleRes(R.string.login_alert_title)
                setMessageRes(R.string.login_alert_follow_item_msg_format)
                setPositiveButtonRes(R.string.ok_button)
                setNegativeButtonRes(R.string.cancel_button)
                dismissListener = LoginAlertListener(this@FollowButton, current, following)
                show(activityOf(this@FollowButton).supportFragmentManager, "login")
            }
            return
        } else if (!following && current.isLoaded && AppSessionManager.instance.currentAccount.sections.size <= 2) {
            showToast(R.string.unfollow_fail_error_title, context)
        } else {
            if (following) {
                // tryShowPersonalizeSheet is passed as the completion callback. adMetrics may be
                // null, in which case a null follow value is passed on.
                AppSessionManager.instance.currentAccount.saveSection(current, from, current.adMetrics?.follow, ad, feedId, ActionDispatcher4(1, this, FollowButton::class.java, "tryShowPersonalizeSheet", "tryShowPersonalizeSheet(Lunnamed/Section;)V", 0, 17))
                Snackbar.make(
                        this,
                        LenientFormatter.format(context.getString(R.string.section_subscribed_toast_message_format), current.getTitleForDisplay()),
                        -1
                ).show()
            } else {
                val hostActivity = activityOf(this)
                AlertDialogBuilder().apply {
                    setTitleRes(R.string.remove_subscription_alert_title)
                    message = hostActivity.getString(R.string.remove_subscription_alert_message, current.getTitleForDisplay())
                    setPositiveButtonRes(R.string.unfollow_button)
                    setNegativeButtonRes(R.string.cancel_button)
                    // The dialog's listener receives the section, origin, ad and host activity, so
                    // the actual removal happens only from the dialog's response.
                    dismissListener = UnfollowAlertListener(current, from, ad, this@FollowButton, hostActivity)
                    showIfActive(hostActivity, "unfollow_confirmation")
                }
                // The section is marked pending right after the dialog is shown, before the user
                // answers it.
                AppSessionManager.instance.currentAccount.addPendingSection(current)
            }
        }
    }

    /**
     * The section argument is ignored; this exists to match the callback shape expected by
     * saveSection.
     */
    private fun tryShowPersonalizeSheet(section: Section) {
        onShowPersonalizeSheet?.invoke()
    }

    /**
     * Animates to show the correct following state if needed.
     */
    private fun showFollowingState(flipper: ViewFlipper, requiresFollowing: Boolean) {
        // The displayed child is only assigned when it differs, so repeated calls with an
        // unchanged state do not replay the fade animations.
        if (requiresFollowing && flipper.displayedChild != 1) {
            flipper.displayedChild = 1
        } else if (!requiresFollowing && flipper.displayedChild != 0) {
            flipper.displayedChild = 0
        }
    }

    companion object {
        /** Shows the button as following or not (FollowButtonAction, after a follow request). */
        @JvmStatic
        fun applyFollowing(button: FollowButton, following: Boolean) {
            button.showFollowingState(button.followingButtonFlipper, following)
        }

        /**
         * Shows the requested state when the request changed it; otherwise the button goes back
         * to the state it had before the tap.
         */
        @JvmStatic
        fun applyFollowingIfChanged(button: FollowButton, following: Boolean, state: unnamed.FollowState) {
            applyFollowing(button, if (state.changed) following else !following)
        }
    }
}
