/*
 * Reacts to app background and foreground signals and keeps the shared session state in step.
 * Going to the background schedules a session task after a configured delay, evicts the image
 * memory cache and submits an exit event. That event's time spent is measured from the
 * foregroundTime set on the foreground path. Coming to the foreground records a breadcrumb,
 * refreshes network state, prunes the stored launch times, refreshes the user and starts a sync.
 * Any other signal is ignored.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import flipboard.activities.FlipboardActivity
import flipboard.model.CrashInfo
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

class AppLifecycleListener(val app: AppSessionManager): ThrowingConsumer<Any> {

    override fun accept(value: Any): Unit {

        val signal = value as UsageSignal
        val session = app
        val info: CrashInfo = session.crashInfo
        val activity = signal.activity as FlipboardActivity?
        var navFrom: String
        // Without an activity the signal counts as coming from a custom tab, so nav_from still
        // gets a value.
        if (activity != null) navFrom = activity.getScreenName()
        else navFrom = "chrome_custom_tab"

        if (signal is BackgroundSignal) {
            val tag: String
            info.breadcrumbs.add("bg")

            // The delay is in seconds, per the unit below, and Wi-Fi uses its own setting. A
            // negative setting is clamped to zero, so -5 schedules the task at once.
            var delay: Long = if (session.syncManager.isWifi()) AdConfig.get().pauseNetworkAfterBackgroundedDelayWifi
            else AdConfig.get().pauseNetworkAfterBackgroundedDelay

            // Runs the session task once the backgrounded delay has passed
            val scheduler = Schedulers.computation()
            val unit = TimeUnit.SECONDS
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            val maxDelay = Math.max(delay, 0L)
            val task = SessionTask(session, 0.toByte())
            val onError = Functions.ON_ERROR_MISSING
            Completable.timer(maxDelay, unit, scheduler).subscribe(task, onError)
            ImageLoader.shared.memoryCache.evictAll()

            val logger = session.logger
            if (logger.enabled) {
                // The main logger logs under the bare tag; any other logger adds its name after a
                // colon.
                tag = if (logger === FlipLogger.main) {
                    FlipLogger.tag
                } else {
                    "${FlipLogger.tag}: ${logger.name}"
                }
                Log.d(tag, "appBackground")
            }
            val event = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.app)
            val timeSpent = SystemClock.elapsedRealtime() - session.foregroundTime

            // 43,200,000 ms is twelve hours. A longer or negative span is reported as an error,
            // and the event still goes out without time_spent.
            if (timeSpent >= 43200000L || timeSpent < 0L) {
                if (FlipLogger.main.enabled) {
                    Log.w(FlipLogger.tag, "time_spent on exit event is too high/low to be accurate")
                }
                Logger3.reportError(null, IllegalStateException("Invalid time spent on app exit"))
            } else {
                event.set(UsageEvent.CommonEventData.time_spent, timeSpent)
            }

            event.set(UsageEvent.CommonEventData.nav_from, navFrom)
            event.set(UsageEvent.CommonEventData.method, session.exitMethod)
            // exitMethod is cleared after use so the next exit event does not repeat it.
            session.exitMethod = null
            event.submit()
            val statsList = TrackingData.statsList

            TrackingData.submitStats(UsageEvent.EventAction.use_preloaded_data, TrackingData.preloadedDataStats, TrackingData.preloadedDataExtras)
            TrackingData.submitStats(UsageEvent.EventAction.share_image_data, TrackingData.shareImageStats, TrackingData.shareImageExtras)

            return
        } else if (signal !is ForegroundSignal) { return }
            else {

            val source = session.foregroundSource
            val string: String
            if (source != null) string = "fg_".plus(source)
                else string = "fg"

            info.breadcrumbs.add(string)
            val network = session.syncManager
            network.updateState(network.connected, false, network.wifiConnected)
            // The launch is posted only while launchLogged is false.
            if (!session.launchLogged) Schedulers.io().scheduleDirect { DispatchingLambda(navFrom, session, 25.toByte()).invoke() }

            session.foregroundTime = SystemClock.elapsedRealtime()

            val preferences = AppPreferences.prefs()
            val set = preferences.getStringSet("active_user_key_app_launches", null)
                ?: emptySet()

            val setting: AdConfig = AdConfig.get()
            val longs = ArrayList<Long>(set.size)

            val iterator = set.iterator()
            while (iterator.hasNext()) {
                // Stored launch times are strings of epoch milliseconds, and a non-numeric entry
                // makes parseLong throw NumberFormatException.
                longs.add(java.lang.Long.parseLong(iterator.next()))
            }

            val validStarts = ArrayList<Long>()
            val longIterator = longs.iterator()
            while (longIterator.hasNext()) {

                val start = longIterator.next()
                val elapsed = System.currentTimeMillis() - start
                // Example: a period of 7 days gives a cutoff of 604,800,000 ms. A launch stored 8
                // days ago is dropped, and one from yesterday is kept.
                val period = setting.activeUserMinimumAppUsesPeriod * 86400000L
                if (elapsed < period) {
                    validStarts.add(start)
                }
            }

            val startStrings = ArrayList<String>(validStarts.size)
            val startIterator = validStarts.iterator()
            while (startIterator.hasNext()) {
                startStrings.add(startIterator.next().toString())
            }

            val newStarts: MutableSet<String> = startStrings.toMutableSet()
            // The current launch is added after pruning, so the saved set always holds at least
            // this launch.
            newStarts.add(System.currentTimeMillis().toString())
            AppPreferences.prefs().edit().putStringSet("active_user_key_app_launches", newStarts).apply()

            session.user().refreshState()

            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The interval setting is in seconds. With 3600, magazines are fetched again only
            // after more than 3,600,000 ms of elapsed realtime since the last fetch.
            val interval = AdConfig.get().magazineFetchInterval * 1000L
            if (elapsedRealtime - session.lastMagazineFetch > interval) {
                session.user().fetchMagazines()
                session.lastMagazineFetch = elapsedRealtime
            }

            ForegroundSync.start().subscribe(ResultHolder(0))
            ConsentManager.consentInfoPending = false
        }
    }
}
