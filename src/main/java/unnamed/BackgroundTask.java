/*
 * A timer task that runs one of four jobs chosen by taskType and casts target to the type that job
 * needs. Type 0 drives a self-rescheduling daydream feed refresh with a doubling interval. Type 1
 * renews a usage session id, and type 2 refreshes a remote config file. Type 3 saves a queued user
 * state. Any other value does nothing. A wrong pairing of type and target fails with a
 * ClassCastException inside run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import flipboard.activities.FlipboardDreamSettings;
import flipboard.daydream.FlipboardDream;
import flipboard.model.UserState;

import java.util.TimerTask;


public final class BackgroundTask extends TimerTask {

    /**
     * Selects the job in run and must match the runtime type of target.
     */
    public final byte taskType;
    public final Object target;

    public BackgroundTask(Object target, byte taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                FlipboardDream dreamContext = (FlipboardDream) target;
                int optionIndex = FlipboardDreamSettings.firstOptionIndex;

                SharedPreferences prefs = AppPreferences.get();
                FetchItemsPolicy option = FetchItemsPolicy.WIFI_ONLY;

                // The stored value must name a FetchItemsPolicy constant; WIFI_ONLY is used
                // when nothing is stored.
                String allowBytesPref = prefs.getString("daydream_fetch_items", option.name());

                FetchItemsPolicy policy = FetchItemsPolicy.valueOf(allowBytesPref);

                // A fetch happens for ALWAYS, or for WIFI_ONLY with Wi-Fi connected. Any other
                // case skips the fetch but still reschedules.
                if (policy == FetchItemsPolicy.ALWAYS || (policy == option && AppSessionManager.instance.getSyncManager().isWifi())) {
                    FlipLogger logger = FlipboardDream.log;
                    if (logger.enabled) {
                        FlipLogger mainLogger = FlipLogger.MAIN;
                        String tag = mainLogger == logger ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name;
                        Log.d(tag, "Fetching new items");
                    }

                    Section coverStorySection = AppSessionManager.instance.getCurrentAccount().coverStorySection;
                    FeedSectionUpdater.refreshSection(coverStorySection, false, false);
                }

                // A fresh task is needed because a java.util.TimerTask instance can be scheduled
                // only once; the dream keeps a reference to the pending one.
                dreamContext.fetchTask = new BackgroundTask(dreamContext, (byte) 0);
                FlipLogger scheduleLogger = FlipboardDream.log;
                if (scheduleLogger.enabled) {
                    String tag = scheduleLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + scheduleLogger.name;
                    Log.d(tag, "Scheduling next update in " + dreamContext.fetchIntervalMs + " ms");
                }

                // The next run uses the current interval; only afterwards is the interval doubled
                // and capped at the configured maximum seconds times 1000. Example: 60000 ms with
                // a maximum of 300 goes 60000, 120000, 240000, then stays at 300000.
                AppSessionManager.instance.sharedTimer.schedule(dreamContext.fetchTask, dreamContext.fetchIntervalMs);

                AdConfig adConfig = AdConfig.current();
                long min = adConfig.getDaydreamFeedFetchIntervalMax() * 1000L;
                dreamContext.fetchIntervalMs = Math.min(min, dreamContext.fetchIntervalMs * 2L);
            }
            case 1 -> {
                AppUsageManager appUsageManager = (AppUsageManager) target;
                appUsageManager.renewSessionId();
            }
            case 2 -> {
                RemoteConfigFile remoteConfigFile = (RemoteConfigFile) target;
                remoteConfigFile.refetchIfStale(false);
                // refetchIfStale(false) runs outside the lock; only the reset of refetchTask holds the
                // remoteConfigFile monitor.
                synchronized (remoteConfigFile) {
                    remoteConfigFile.refetchTask = null;
                }
            }
            case 3 -> {
                // When there is no connection nothing happens, and syncTask and the pending state
                // stay as they were.
                if (AppSessionManager.instance.getSyncManager().connected) {
                    UserSession userSession = (UserSession) target;
                    synchronized (userSession.lock) {
                        // Only the currently registered syncTask saves; a task that has been
                        // replaced exits without touching the pending state.
                        if (this == userSession.syncTask) {
                            userSession.syncTask = null;
                            // Taking and clearing pendingUserState under saveLock means each
                            // queued state reaches saveUserState once.
                            UserState pendingState = userSession.pendingUserState;
                            userSession.pendingUserState = null;
                            userSession.lastStateSyncTime = 0L;
                            userSession.saveUserState(pendingState).subscribe(new ErrorReportingObserver((byte) 0));
                        }
                    }
                }
            }
            default -> {
            }
        }
    }
}
