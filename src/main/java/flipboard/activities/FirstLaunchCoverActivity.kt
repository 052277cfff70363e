/*
 * Shows the first-launch cover with a continue button. While the activity lives it handles
 * filtered bus events and, if the intent asks for it, Play Store referral events, and it starts a
 * Branch session at the end of onCreate. A launch from the reminder notification is turned into a
 * pending deep link and an async task. The reminder is cancelled on every resume and scheduled
 * again on destroy while the app is still on its first launch. Enter events are logged to usage
 * analytics and Firebase.
 */
package flipboard.activities

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import flipboard.receivers.FirstLaunchReminderReceiver
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ActivityFunctions
import unnamed.AppPreferences
import unnamed.AppSessionManager
import unnamed.BranchProvider
import unnamed.BranchSessionCallback
import unnamed.ClickRouter
import unnamed.ContextAvailableListener
import unnamed.DispatchTask6
import unnamed.EventConsumers
import unnamed.FirstLaunchCoverView
import unnamed.FirstLaunchUtils
import unnamed.FirstLaunchViewModel
import unnamed.FlipboardLoginTracker
import unnamed.LazyValue
import unnamed.LifecycleBinder
import unnamed.ReferralFilter
import unnamed.ReferralSubscriber
import unnamed.ReminderCancelTask
import unnamed.ReminderRunnable
import unnamed.RxBus

class FirstLaunchCoverActivity : FlipboardActivity() {

    /**
     * Must be assigned before onCreate calls initSession; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var branchProvider: BranchProvider

    var navFromSource: String? = null
    var usagePartnerId: String? = null

    init {
        injected = false
        // Registered in the constructor. ComponentActivity runs these listeners when the context
        // becomes available, which happens at the start of onCreate.
        addOnContextAvailableListener(ContextAvailableListener(this, 5))
    }

    private val viewModel: FirstLaunchViewModel by viewModels()

    /**
     * Becomes true at the end of onCreate and false in onPause. So the first onResume after
     * creation logs nothing, and every resume after a pause calls logEnterEvent.
     */
    private var inForeground = false
    /**
     * Resolved on first use, and cast to UsageEvent.EventCategory in logEnterEvent.
     */
    val eventCategory = LazyValue(DispatchTask6(this, 17))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        didIntercept = false
        val view = FirstLaunchCoverView(this)
        view.continueButton.setOnClickListener(ClickRouter(this, 12))
        setContentView(view)

        // Only bus events accepted by the ActivityFunctions filter reach coverEventHandler. Errors
        // and completion are ignored, and the subscription is bound to this activity's lifecycle
        // before it starts.
        val coverEvents = RxBus.instance.events.filter(ActivityFunctions(this, 26))
        LifecycleBinder.bind(
            coverEvents.doOnNext(
                EventConsumers.coverEventHandler
            ),
            this
        ).subscribe()

        intent.run {
            val fromReminder = getBooleanExtra("extra_from_reminder_notification", false)
            // The extra is removed after reading, so later reads of this intent no longer see it.
            removeExtra("extra_from_reminder_notification")
            if (fromReminder) {
                val session = AppSessionManager.instance
                // The pending deep link and the launch source are both set to
                // "reminder_notification" before the async reminder task is posted.
                session.pendingDeepLink = "reminder_notification"
                session.pendingTag = "reminder_notification"
                AppSessionManager.runAsyncRunnable(ReminderRunnable())
            }

            navFromSource = intent.getStringExtra("flipboard_nav_from")
            usagePartnerId = intent.getStringExtra("usage_partner_id")
            if (intent.getBooleanExtra("subscribe_to_play_store_referral", false)) {
                // The time of subscribing, from the monotonic clock, is passed to
                // ReferralSubscriber along with this activity.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Referrer events are delivered on the main thread. The subscriber stage comes
                // before applyFilter in the chain, and the subscription ends with this activity's
                // lifecycle.
                LifecycleBinder.bind(
                    FlipboardLoginTracker.playStoreReferral
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(
                            ReferralSubscriber(elapsedRealtime, this@FirstLaunchCoverActivity)
                        )
                        .onErrorComplete(ReferralFilter.DEFAULT),
                    this@FirstLaunchCoverActivity
                ).subscribe()
            }
        }

        inForeground = true
        branchProvider.handleDeepLinkLaunch(this, BranchSessionCallback(this, 14))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reminder is scheduled only while the app still counts as a first launch, and
        // onResume cancels it again when the cover returns.
        if (AppSessionManager.isFirstLaunch()) {
            FirstLaunchReminderReceiver.runWithWakeLock(this, ReminderCancelTask())
        }
    }

    override fun onPause() {
        inForeground = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Any reminder scheduled by an earlier onDestroy is cancelled each time the cover comes to
        // the foreground.
        FirstLaunchUtils.showFirstLaunchDialogs(this)
        FirstLaunchReminderReceiver.cancelReminder(this)
        if (!inForeground) {
            logEnterEvent()
        }
    }

    fun logEnterEvent() {
        // The view count defaults to 0 when unset. The same number goes into the usage event as
        // view_count and into the Firebase bundle as quantity.
        val viewCount = AppPreferences.get().getInt("app_view_count", 0)
        val enterEvent = UsageEvent.create(UsageEvent.EventAction.enter, eventCategory.value as UsageEvent.EventCategory)
        enterEvent.set(UsageEvent.CommonEventData.type, "cover")
        enterEvent.set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.unknown)
        enterEvent.set(UsageEvent.CommonEventData.nav_from, navFromSource)
        enterEvent.set(UsageEvent.CommonEventData.partner_id, usagePartnerId)
        enterEvent.set(UsageEvent.CommonEventData.view_count, viewCount)

        enterEvent.submit()

        // The Firebase event "first_launch_cover" carries the same nav-from source and view count
        // as the usage event. The source may be null if the intent had no extra.
        Bundle().apply {
            putString("source", navFromSource)
            putInt("quantity", viewCount)
        }.let {
            AppSessionManager.instance.getFirebaseAnalytics().logEvent("first_launch_cover", it)
        }
    }

    override fun getScreenName(): String = "firstlaunch_cover"
}
