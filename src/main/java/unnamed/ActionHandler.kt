/*
 * Serves as one callback object whose behaviour is picked by the opcode byte and three untyped
 * argument slots. Each interface method casts the slots to the types its branch expects. It
 * handles settings preference clicks, player position callbacks, SQLite event-store inserts,
 * cursor reads and metrics snapshots, usage-event runnables, remote-config and messaging task
 * continuations, ad load listeners and a location emitter. Callers must put the arguments in the
 * slot order the target branch casts them; a wrong order or opcode fails with a ClassCastException
 * only when the callback fires. Some branches build further instances, such as execute creating an
 * opcode-26 handler to run inside the store's transaction.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.TwoStatePreference

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import flipboard.activities.FlipboardActivity
import flipboard.activities.MuteActivity
import flipboard.app.R
import flipboard.gui.board.HomeCarouselActivity
import flipboard.model.Ad
import flipboard.model.DfpAdSize
import flipboard.model.FeedSection
import flipboard.model.ItemFromServer
import flipboard.model.TocSection
import flipboard.preference.RadioButtonPreference
import flipboard.toolbox.usage.UsageEvent

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

/**
 * firstArg, secondArg and thirdArg have no fixed meaning; each branch casts them. The opcode
 * chooses a branch only inside onPreferenceClick, apply, run and then(task); the other overrides
 * ignore it and always read the same slot types.
 */
class ActionHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val opcode: Byte
) : ObservableOnSubscribe<Any>,
    PreferenceClickHandler,
    Task2,
    OnAdManagerAdViewLoadedListener,
    NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
    StateChange {

    /**
     * Reorders the parameters so the opcode-23 branch finds the switch in firstArg, the
     * PushSettings in secondArg and the subscription key in thirdArg.
     */
    constructor(settings: PushSettings, key: String, preference: SwitchPreferenceCompat) :
        this(preference, settings, key, 23)

    /**
     * Maps to opcode 13 with the fragment first, the category second and the clicked preference
     * third, matching the casts in that branch.
     */
    constructor(preference: Preference, fragment: OverrideSettingsFragment, category: PreferenceCategory) :
        this(fragment, category, preference, 13)

    /**
     * Maps to opcode 22; the context goes into secondArg and the fragment into thirdArg, the
     * reverse of the parameter order.
     */
    constructor(preference: SwitchPreferenceCompat, fragment: MainSettingsFragment, context: Context) :
        this(preference, context, fragment, 22)

    /**
     * Every branch returns true, so the click is always reported as handled. Any opcode not listed
     * falls into the else branch, which treats the slots as a share-target radio choice.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (opcode) {
            // Federation toggle: the switch's current checked state is compared with the signed-in
            // user's stored federation flag. A confirmation dialog appears only when they differ;
            // when they match, nothing happens.
            0.toByte() -> {
                val switchPref: SwitchPreferenceCompat = firstArg as SwitchPreferenceCompat
                val ctx: Context = secondArg as Context
                val pref: Preference = thirdArg as Preference
                val enabled = switchPref.isChecked
                val toggleAction = SwitchAction(switchPref, 2)
                val refreshAction = FederationPreferenceAction(switchPref, pref, 0)
                // The same SwitchStateAction, which holds the switch and the checked state read
                // above, is handed to the confirm, cancel, neutral and dismiss paths. Every way
                // out of the dialog therefore reaches it.
                val restoreAction = SwitchStateAction(switchPref, enabled, 0)
                val k0 = AppSessionManager.instance
                if (k0.currentAccount.apEnabled != enabled) {
                    val builder = AlertBuilder(ctx, 0)
                    // The title and the message are both picked by the new state, so enabling and
                    // disabling show different texts.
                    DialogUtils.withTitle(
                        builder,
                        if (enabled) R.string.activity_pub_federation_confirm_enable_title else R.string.activity_pub_federation_confirm_disable_title
                    )
                    builder.setMessage(
                        if (enabled) R.string.activity_pub_federation_confirm_enable_message else R.string.activity_pub_federation_confirm_disable_message
                    )
                    builder.setPositiveButton(
                        R.string.ok_button,
                        PrivateAccountClickListener(toggleAction, enabled, restoreAction, ctx, refreshAction, 1)
                    )
                    builder.setNegativeButton(R.string.cancel_button, DialogActionListener2(restoreAction, 0))
                    builder.setNeutralButton(
                        R.string.profile_view_get_started_button_title,
                        GetStartedListener(ctx, restoreAction, 0)
                    )
                    // Dismissing the dialog with back or a tap outside routes to the same action
                    // as the Cancel button, so no exit path skips it.
                    builder.setOnCancelListener(DismissCancelListener(restoreAction, 1))
                    builder.show()
                }
                return true
            }
            // Radio-style choice: FlowState.value holds the highlighted row. The previously
            // highlighted row is unchecked only when a different row is clicked, and the new row
            // becomes current.
            7.toByte() -> {
                val builder: FlowState = firstArg as FlowState
                val p: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: NglOptInMode = thirdArg as NglOptInMode
                if (builder.value != p) {
                    val previousHighlightedPref = builder.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    builder.value = p
                }
                // Only NglOptInMode.Scroll stores true; every other mode stores false and logs
                // toggle_off.
                val newValue = option == NglOptInMode.Scroll
                NglPreferences.setScrollOptIn(newValue)
                val event = UsageEvent.create(
                    if (newValue) UsageEvent.EventAction.toggle_on else UsageEvent.EventAction.toggle_off,
                    UsageEvent.EventCategory.general
                )
                event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.ngl_opt_in_settings)
                event.submit(true)
                return true
            }
            // Theme choice uses the same radio bookkeeping as opcode 7 before the mode is saved.
            8.toByte() -> {
                val current: FlowState = firstArg as FlowState
                val pref: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: ThemeOption = thirdArg as ThemeOption
                if (current.value != pref) {
                    val previousHighlightedPref = current.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    current.value = pref
                }
                // The preference is written and the mode re-applied only when the choice differs
                // from the current mode, so clicking the active option does nothing more.
                if (ThemeSettings.currentMode() != option) {
                    val editor: SharedPreferences.Editor =
                        AppPreferences.get().edit()
                    // The ThemeOption ordinal is what gets stored, so reordering the ThemeOption
                    // entries would change what previously saved values mean.
                    editor.putInt("pref_key_day_night_mode", option.ordinal)
                    editor.apply()
                    ThemeSettings.applyCurrentMode()
                }
                return true
            }
            // Opens a text-entry dialog for a custom ad unit ID. The valid IDs and a
            // DispatchLambda2 bound to the fragment and category go to the Add button's listener,
            // which validates the input and stores it.
            13.toByte() -> {
                val preference: Preference = thirdArg as Preference
                val fragment: OverrideSettingsFragment = firstArg as OverrideSettingsFragment
                val preferenceCategory: PreferenceCategory = secondArg as PreferenceCategory

                val context: Context = preference.context
                val validIds = fragment.customOverrides
                val setCustomRemoteId = DispatchLambda2(
                    fragment,
                    preferenceCategory,
                    4
                )

                val dialogTextEdit: View = View.inflate(context, R.layout.dialog_edit_text, null)
                val editText = dialogTextEdit.findViewById<EditText>(R.id.dialog_edit_text_input)

                editText.setText("/NETWORK_CODE/", TextView.BufferType.EDITABLE)
                // Places the cursor after the prefilled text so typing appends to it.
                editText.setSelection(editText.getText().length)

                val dialog: Dialog = DialogUtils.withTitle(
                    AlertBuilder(context, 0), "Enter custom GAM unit ID"
                ).setView(dialogTextEdit)
                    .setPositiveButton(R.string.add_button, AddAdUnitListener(editText, validIds, setCustomRemoteId, 4))
                    .setNegativeButton(R.string.cancel_button, null)
                    .create()
                val window: Window? = dialog.window
                if (window != null) {
                    // Bring up the keyboard together with the dialog
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
                dialog.show()
                // Focus is requested after show(), once the dialog's window exists, so the edit
                // field gets the keyboard.
                editText.requestFocus()

                return true
            }
            // Navigation mode: custom tabs are enabled only for NavigationMode.CustomTabs; every
            // other mode turns them off.
            15.toByte() -> {
                val builder: FlowState = firstArg as FlowState
                val pref: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: NavigationMode = thirdArg as NavigationMode
                if (builder.value != pref) {
                    val previousHighlightedPref = builder.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    builder.value = pref
                }
                LinkSettings.useCustomTabs = option == NavigationMode.CustomTabs
                return true
            }
            // MuteActivity is started with a result callback only when the hosting activity is a
            // FlipboardActivity. With any other host, or a detached fragment, nothing launches,
            // yet the click still counts as handled.
            21.toByte() -> {
                val fragment: Fragment =
                    firstArg as MainSettingsFragment
                val ctx: Context = secondArg as Context
                val pref: Preference = thirdArg as Preference
                val fragmentActivity: FragmentActivity? = fragment.activity
                val activity: FlipboardActivity? =
                    if (fragmentActivity is FlipboardActivity) fragmentActivity else null
                activity?.startActivityWithCallback(
                    Intent(ctx, MuteActivity::class.java),
                    1338,
                    MuteResultCallback(pref, fragment, 1),
                    null
                )
                return true
            }
            // Push switch: when turned on, a permission request is attempted. If requestNotificationPermission
            // returns false, the switch is turned back off and a dialog offers to close the app or
            // wait. When turned off, notifications are disabled and the switch state is saved as
            // false.
            22.toByte() -> {
                val b: TwoStatePreference = firstArg as SwitchPreferenceCompat
                val selfRef: MainSettingsFragment =
                    thirdArg as MainSettingsFragment
                val ctx: Context = secondArg as Context
                if (b.isChecked) {
                    val activity = selfRef.requireActivity()
                    if (!NotificationPermissions.requestNotificationPermission(
                            activity,
                            selfRef.permissionLauncher
                        )
                    ) {
                        // This runs only in the checked branch, so it always sets the switch to
                        // unchecked.
                        b.isChecked = !b.isChecked
                        val builder = DialogUtils.withTitle(
                            AlertBuilder(ctx, 0),
                            R.string.push_notifications_permission_reenable_error_title
                        )
                        builder.setMessage(R.string.push_notifications_permission_reenable_error_message)
                        builder.setPositiveButton(
                            R.string.close_app_button,
                            DialogActionListener(ctx, 4)
                        )
                            .setNegativeButton(R.string.restart_dialog_button_later, null)
                            .show()
                    }
                } else {
                    NotificationPermissions.revokeNotificationPermission(ctx)
                    MainSettingsFragment.setSwitchState(b, false)
                }
                return true
            }
            // Records the subscription under its key. If the subscriptions map is null, nothing is
            // stored, but changed is still set to true.
            23.toByte() -> {
                val categoryPref: PushSettings = secondArg as PushSettings
                val id: String = thirdArg as String
                val pref: SwitchPreferenceCompat = firstArg as SwitchPreferenceCompat
                val map = categoryPref.subscriptions
                map?.put(id, pref.isChecked)
                categoryPref.changed = true
                val event = UsageEvent.create(
                    if (pref.isChecked) UsageEvent.EventAction.subscribe else UsageEvent.EventAction.unsubscribe,
                    UsageEvent.EventCategory.push_message
                )
                // The event type is the title lowercased with Locale.ROOT, with spaces replaced by
                // underscores; for example "Top Stories" becomes "top_stories". A null title
                // yields the text "null".
                val title: CharSequence? = pref.title
                event.set(
                    UsageEvent.CommonEventData.type,
                    title.toString().lowercase(
                        Locale.ROOT
                    ).replace(" ", "_")
                )
                    .submit()
                return true
            }
            else -> {
                // Mobile data option: after the radio bookkeeping, the option's key is stored as the
                // sync manager's mobile data setting.
                val builder: FlowState = firstArg as FlowState
                val pref: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: MobileDataOption = thirdArg as MobileDataOption
                if (builder.value != pref) {
                    val previousHighlightedPref = builder.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    builder.value = pref
                }
                val k0 = AppSessionManager.instance
                k0.getSyncManager().setMobileDataSetting(option.key)
                return true
            }
        }
    }

    /**
     * Opcodes 1 and 2 log leave_group and join_group usage events with the section's feed type,
     * id, result status and origin; any other opcode opens a magazine section.
     */
    override fun run() {
        when (opcode) {
            1.toByte() -> {
                val t: Section = firstArg as Section
                val myResponse: Ref.IntRef = secondArg as Ref.IntRef
                val data: LeaveGroupArgs = thirdArg as LeaveGroupArgs
                val event = UsageEvent.create(
                    UsageEvent.EventAction.leave_group,
                    UsageEvent.EventCategory.social
                )
                event.set(UsageEvent.CommonEventData.type, t.tocSection.feedType)
                event.set(UsageEvent.CommonEventData.section_id, t.tocSection.remoteid)
                event.set(UsageEvent.CommonEventData.success, myResponse.element)
                event.set(UsageEvent.CommonEventData.nav_from, data.navFrom)
                event.submit()
            }
            2.toByte() -> {
                val joinView: CommunityGroupJoinView = firstArg as CommunityGroupJoinView
                val result: Ref.IntRef = secondArg as Ref.IntRef
                val navFrom = thirdArg as String
                // The join button is refreshed before the event is logged, regardless of the
                // result status.
                joinView.refreshJoinButton()
                val event = UsageEvent.create(
                    UsageEvent.EventAction.join_group,
                    UsageEvent.EventCategory.social
                )
                val section = joinView.group
                event.set(UsageEvent.CommonEventData.type, section.tocSection.feedType)
                event.set(UsageEvent.CommonEventData.section_id, section.tocSection.remoteid)
                event.set(UsageEvent.CommonEventData.success, result.element)
                event.set(UsageEvent.CommonEventData.nav_from, navFrom)
                event.submit()
            }
            else -> {
                val navFrom = thirdArg as String
                val context = firstArg as HomeCarouselActivity
                val providedSection = secondArg as Section
                MagazineSectionActions.addSectionToHome(providedSection, context, navFrom, "magazine_create")
            }
        }
    }

    /**
     * If the flag is already set, the ad is destroyed and the subject never emits. Otherwise the
     * ad is attached to the item, prepared, emitted once and the subject completed.
     */
    override fun onCustomFormatAdLoaded(customAd: NativeCustomFormatAd) {
        val atomicBoolean = firstArg as AtomicBoolean
        val ad = secondArg as Ad
        val responseSubject = thirdArg as io.reactivex.rxjava3.subjects.Subject<Any?>

        if (atomicBoolean.get()) {
            customAd.destroy()
        } else {
            // The "Hide" asset text is read only for the debug log line below.
            val hide = customAd.getText("Hide")

            val loggingManager = AdController.LOG
            if (loggingManager.isEnabled) {
                val message = "DFP unified request header bidding ad loaded, hide = "
                Log.d(
                    if (loggingManager == FlipLogger.DEFAULT) FlipLogger.TAG else FlipLogger.TAG + ": " + loggingManager.name,
                    message + hide
                )
            }

            ad.item.setDfpNativeCustomTemplateAd(customAd)

            val adHolder = AdHolder(ad)
            DfpAdHelper.attachAdItem(adHolder)
            responseSubject.onNext(adHolder)
            responseSubject.onComplete()
        }
    }

    /**
     * Fills the holder's Ad from the loaded banner: the shortened mediation adapter name, the
     * response id, the "standard" ad type, the "mraid-adx" item type and the size. It then wraps
     * the view in a FeedAdView bound to the section and emits the holder once before completing.
     */
    override fun onAdManagerAdViewLoaded(bannerView: AdManagerAdView) {
        val holder = firstArg as AdHolder
        val subject = secondArg as io.reactivex.rxjava3.subjects.Subject<Any?>
        val section = thirdArg as Section
        val logger = AdController.LOG
        if (logger.isEnabled) {
            Log.d(
                if (logger == FlipLogger.DEFAULT) FlipLogger.TAG else FlipLogger.TAG + ": " + logger.name,
                "DFP unified request banner ad loaded"
            )
        }

        val ad: Ad = holder.ad
        val adapterName = bannerView.responseInfo?.mediationAdapterClassName
        ad.setMediationAdapterClassName(
            if (adapterName != null) DfpAdHelper.shortAdapterName(adapterName) else null
        )
        ad.gamResponseId = bannerView.responseInfo?.responseId

        ad.ad_type = "standard"
        ad.item.setType("mraid-adx")
        val item: ItemFromServer = ad.item
        val sizeForWidth: AdSize? = bannerView.adSize
        // A missing AdSize gives a 0 by 0 size entry instead of failing.
        val width = if (sizeForWidth != null) sizeForWidth.width else 0
        val sizeForHeight: AdSize? = bannerView.adSize
        val height = if (sizeForHeight != null) sizeForHeight.height else 0

        item.setDfp_ad_sizes(listOf(DfpAdSize(width, height)))
        val context: Context = AppSessionManager.instance.appContext
        val feedAdView = FeedAdView(context)
        feedAdView.setFromBriefing(false)
        feedAdView.setPublisherAdView(bannerView)
        feedAdView.bind(null, section, ad.item)
        holder.adView = feedAdView
        // prepare runs after adView is set, so it sees the finished holder before subscribers do.
        DfpAdHelper.attachAdItem(holder)
        subject.onNext(holder)
        subject.onComplete()
    }

    /**
     * A cached location is emitted at once and the emitter completed. Otherwise the client's last
     * location is requested, and TaggedCallback (kind 8) is responsible for emitting the result.
     */
    override fun subscribe(hx: ObservableEmitter<Any>) {
        val kr: FusedLocationProviderClient = firstArg as FusedLocationProviderClient
        val activity = secondArg as Activity
        val cts = thirdArg as CancellationToken
        val cached: Location? = LocationPermissionHelper.lastLocation

        if (cached != null) {
            hx.onNext(cached)
            hx.onComplete()
            return
        }
        kr.lastLocation.addOnCompleteListener(
            TaggedCallback(hx, activity, kr, cts, 8) as com.google.android.gms.tasks.OnCompleteListener<Location>
        )
    }

    /**
     * Copies fields from the FeedSection into the TocSection while tracking whether any value
     * changed. Nullable fields are copied only when non-null, while the private and
     * blocking-author flags are always copied.
     */
    override fun applyChange(): Boolean {
        val feedSection = firstArg as FeedSection
        val section = secondArg as Section
        val readObject = thirdArg as TocSection

        val remoteid = feedSection.remoteid
        var changeOccurred: Boolean
        if (remoteid != null) {
            changeOccurred = readObject.getRemoteid() != remoteid
            readObject.setRemoteid(remoteid)
        } else {
            changeOccurred = false
        }
        val isPrivate = feedSection._private
        // Once a change is found, later comparisons are skipped by the short-circuit, but every
        // setter still runs, so all fields are copied either way.
        changeOccurred = changeOccurred || readObject.get_private() != isPrivate
        readObject.set_private(isPrivate)
        val service = feedSection.service
        if (service != null) {
            changeOccurred = changeOccurred || readObject.getService() != service
            readObject.setService(service)
        }
        val blockingAuthor = feedSection.isBlockingAuthor
        changeOccurred = changeOccurred || readObject.isBlockingAuthor() != blockingAuthor
        readObject.setBlockingAuthor(blockingAuthor)
        val title = feedSection.title
        if (title != null) {
            changeOccurred = changeOccurred || readObject.getTitle() != title
            readObject.setTitle(title)
        }
        val description = feedSection.description
        if (description != null) {
            changeOccurred = changeOccurred || readObject.getDescription() != description
            readObject.setDescription(description)
        }
        val image = feedSection.getImage()
        if (image != null) {
            changeOccurred = changeOccurred || readObject.getImageUrl() != image
            readObject.setImageUrl(image)
        }
        val userid = feedSection.userid
        if (userid != null) {
            changeOccurred = changeOccurred || readObject.getUserid() != userid
            readObject.setUserid(userid)
        }
        val feedType = feedSection.feedType
        if (feedType != null) {
            changeOccurred = changeOccurred || readObject.getFeedType() != feedType
            readObject.setFeedType(feedType)
        }

        // Reports true only when something changed and the section is followed; the copying above
        // happens even when this returns false.
        return changeOccurred && section.isFollowed
    }
}
