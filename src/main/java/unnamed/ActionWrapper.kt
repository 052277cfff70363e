/*
 * Packs many unrelated small callbacks into one class. Each instance keeps two captured values,
 * target and payload, plus a kind byte. Every interface method casts those values to the types its
 * body needs. Where one method serves several callbacks, it switches on kind to pick the body. A
 * kind must be paired with a target and payload of the matching types when the object is built, or
 * the casts throw ClassCastException only later, when the callback fires. The methods keep no
 * state of their own between calls; all they change lives in the captured objects or in shared
 * singletons such as AppSession.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat

import com.flipboard.data.models.BranchProperties
import com.flipboard.data.models.Magazine

import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

class ActionWrapper(target: Any?, payload: Any?, kind: Byte) : Runnable, io.reactivex.rxjava3.functions.Action,
    Branch.BranchReferralInitListener, PreferenceClickHandler, PreferenceChangeListener {
    /** Selects which of the merged callback bodies this instance runs. */
    val kind: Byte
    /**
     * First captured value. Its type depends on kind and on the method that runs, for example a
     * trace section name in resolve or a Context in most preference clicks.
     */
    val target: Any?
    val payload: Any?

    init {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Takes kind first and only reorders the arguments, for call sites that hold a Context as
     * target.
     */
    constructor(kind: Byte, context: Context, payload: Any?) : this(context, payload, kind)

    /**
     * Turns the referring parameters of a deep-link launch into DeepLinkProperties, then records
     * launch details and a usage event when properties exist. Every path ends by passing the
     * result, which is null on error or when no properties are found, to the DeepLinkCallback in
     * target.
     */
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        val callback: ActionHandler3 = target as ActionHandler3
        val provider: BranchDeepLinkProvider = payload as BranchDeepLinkProvider
        val log: DebugLogger = BranchDeepLinkProvider.LOG
        var deepLink: DeepLinkProperties? = null
        // A non-null error skips all parsing, so deepLink stays null and only the error is logged.
        if (error == null) {
            if (DebugLogger.isEnabled) {
                Log.d(log.tag, "[handleDeepLinkLaunch] referringParams: $referringParams")
            }
            if (referringParams != null) {
                var decoded: Any? = null
                // The JSON text is decoded with a serializer resolved for BranchProperties. An
                // IllegalArgumentException from malformed or mismatched JSON is swallowed, which
                // leaves decoded null, so the launch counts as having no properties.
                try {
                    val json: Json = Json { ignoreUnknownKeys = true }
                    val jsonText: String = referringParams.toString()
                    val module: SerializersModule = json.serializersModule
                    decoded = json.decodeFromString(
                        module.serializer(typeOf<BranchProperties?>()) as KSerializer<*>,
                        jsonText
                    )
                } catch (ex: IllegalArgumentException) {
                }
                val properties: BranchProperties? = decoded as BranchProperties?
                if (properties != null) {
                    deepLink = DeepLinkProperties(properties.sectionId, properties.firstLaunchOnly, properties.url)
                } else {
                    deepLink = null
                }
            } else {
                deepLink = null
            }
            if (DebugLogger.isEnabled) {
                Log.d(log.tag, "[handleDeepLinkLaunch] properties: $deepLink")
            }
            // The flag is true only when the link is first-launch-only and AppSession reports a
            // first launch. For example, firstLaunchOnly true on a second launch gives false.
            val openedFirstLaunch: Boolean = deepLink != null && deepLink.firstLaunchOnly && AppSessionManager.isFirstLaunch()
            if (DebugLogger.isEnabled) {
                Log.d(log.tag, "<openedFirstLaunchViaBranch> set to: ($openedFirstLaunch)")
            }
            provider.openedFirstLaunchViaBranch = openedFirstLaunch
            if (deepLink != null) {
                val sectionId = deepLink.sectionId
                val url = deepLink.url
                val session: AppSessionManager = AppSessionManager.instance
                session.pendingDeepLink = "branch_deep_link"
                session.pendingTag = "branch_deep_link"
                AppSessionManager.instance.pendingTitle = url
                val event: UsageEvent = UsageEvent.create(
                    UsageEvent.EventAction.enter,
                    UsageEvent.EventCategory.general
                )
                event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.branch_deep_link)
                val method: UsageEvent.CommonEventData = UsageEvent.CommonEventData.method
                // The method field is new_user when no account exists and existing_user otherwise.
                event.set(
                    method,
                    if (AppSessionManager.instance.currentAccount.hasNoFlipboardAccount()) UsageEvent.MethodEventData.new_user else UsageEvent.MethodEventData.existing_user
                )
                event.set(UsageEvent.CommonEventData.url, url)
                event.set(UsageEvent.CommonEventData.section_id, sectionId)
                event.submit()
                // The section id and url are also written to DeepLinkState's shared fields, which
                // keep them after this callback returns.
                DeepLinkState.sectionId = sectionId
                DeepLinkState.url = url
            }
        } else if (DebugLogger.isEnabled) {
            Log.d(log.tag, "[handleDeepLinkLaunch] error: $error")
        }
        callback.invoke(deepLink)
    }

    /**
     * Keeps the picker's deselected ids in step with a toggle. A value that is exactly false adds
     * the magazine's remote id; any other value, including null, removes it.
     */
    override fun onValueChanged(preference: Preference?, `object`: Any?) {
        val fragment: MagazineSubscriptionsFragment = target as MagazineSubscriptionsFragment
        val remoteId = (payload as Magazine).remoteId
        if (`object` == false) {
            fragment.subscribedMagazines.add(remoteId)
        } else {
            fragment.subscribedMagazines.remove(remoteId)
        }
    }

    /**
     * Every kind returns true, which marks the click as handled. Kind 0 opens a log-out
     * confirmation whose title formats the app title into a template, kind 1 copies the payload
     * text, kind 2 runs a consent prompt for the switch, and other kinds clear the custom overrides
     * and rebuild their category.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind.toInt()) {
            0 -> {
                val context: Context? = target as Context?
                val fragment: androidx.fragment.app.Fragment = payload as androidx.fragment.app.Fragment
                val builder = AlertBuilder(context, 0)
                val title: String = fragment.getString(R.string.flipboard_app_title)
                val string: String = fragment.getString(R.string.confirm_log_out_title_format, title)
                DialogUtils.withTitle(builder, string)
                builder.setMessage(R.string.confirm_sign_out_msg_flipboard)
                // Confirming runs HostAction kind 0 on the settings host.
                builder.setPositiveButton(R.string.log_out, HostAction(fragment, 0.toByte()))
                builder.setNegativeButton(R.string.cancel_button, null)
                builder.show()
                return true
            }
            1 -> {
                ShareHelper.copyLink(target as Context, payload as String, null)
                return true
            }
            2 -> {
                val switchPreferenceCompat: SwitchPreferenceCompat =
                    payload as SwitchPreferenceCompat
                val context: Context? = target as Context?
                val isChecked: Boolean = switchPreferenceCompat.isChecked
                AppPromptHelper.confirmAccountPrivacy(
                    context, isChecked, SwitchAction(
                        switchPreferenceCompat, 0.toByte()
                    ), SwitchAction(
                        switchPreferenceCompat, 1.toByte()
                    ), SwitchStateAction(
                        switchPreferenceCompat,
                        isChecked, 1.toByte()
                    )
                )
                return true
            }
            else -> {
                val fragment: OverrideSettingsFragment = target as OverrideSettingsFragment
                val preferenceCategory: PreferenceCategory = payload as PreferenceCategory
                // The custom overrides are cleared and the category emptied before
                // addCustomOverrideItems rebuilds it.
                fragment.setCustomOverrides(null)
                preferenceCategory.removeAll()
                fragment.addCustomOverrideItems(preferenceCategory)
                return true
            }
        }
    }

    /**
     * Kind 3 schedules a delayed ListTask, 18 shows a share confirmation, 22 releases an
     * image-load tag, and other kinds publish a built result on a loader.
     */
    override fun run() {
        when (kind.toInt()) {
            18 -> {
                val boostRequest: BoostRequest = target as BoostRequest
                val actionRequest: ActionRequest = payload as ActionRequest
                val session: AppSessionManager = AppSessionManager.instance
                // The alert title comes from the config of the shared item's service. A null title
                // means no message is shown.
                val title: String? = session.getConfigService(boostRequest.item.getService()).pastTenseShareAlertTitle()
                if (title != null) {
                    ToastUtils.showMessage(actionRequest.activity, title)
                }
            }
            22 -> {
                val subscriberState: FlowState = target as FlowState
                val imageView: View = payload as ImageView
                // The tag is cleared only while it still holds this request's subscriber. If
                // another request has since set its own subscriber on the view, that tag is left
                // in place.
                if (subscriberState.value === imageView.getTag(R.id.image_load_subscriber_tag)) {
                    imageView.setTag(R.id.image_load_subscriber_tag, null)
                }
            }
        }
    }

}
