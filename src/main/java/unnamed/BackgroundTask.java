/*
 * A timer task that runs one of five jobs chosen by taskType and casts target to the type that job
 * needs. Type 0 drives a self-rescheduling daydream feed refresh with a doubling interval. Type 1
 * renews a usage session id, and type 2 refreshes a remote config file. Type 3 saves a queued user
 * state. Any other value captures the current screen's view tree and screenshot as JSON for
 * indexing. A wrong pairing of type and target fails with a ClassCastException inside run.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import flipboard.activities.FlipboardDreamSettings;
import flipboard.daydream.FlipboardDream;
import flipboard.model.UserState;

import java.lang.ref.Reference;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
                int optionIndex = FlipboardDreamSettings.OPTION_INDEX;

                SharedPreferences prefs = AppPreferences.getPreferences();
                DaydreamFetchPolicy option = DaydreamFetchPolicy.WIFI_ONLY;

                // The stored value must name a DaydreamFetchPolicy constant; WIFI_ONLY is used
                // when nothing is stored.
                String allowBytesPref = prefs.getString("daydream_fetch_items", option.name());

                DaydreamFetchPolicy policy = DaydreamFetchPolicy.valueOf(allowBytesPref);

                // A fetch happens for ALWAYS, or for WIFI_ONLY with Wi-Fi connected. Any other
                // case skips the fetch but still reschedules.
                if (policy == DaydreamFetchPolicy.ALWAYS || (policy == option && AppSessionManager.instance.getSyncManager().isWifiConnected())) {
                    FlipLogger logger = FlipboardDream.log;
                    if (logger.enabled) {
                        FlipLogger logger1 = FlipLogger.MAIN;
                        String tag = logger1 == logger ? FlipLogger.LOG_TAG : StringUtils2.join(FlipLogger.LOG_TAG, ": ", logger.name);
                        Log.d(tag, "Fetching new items");
                    }

                    Section coverStorySection = AppSessionManager.instance.getCurrentAccount().coverStorySection;
                    FeedSectionUpdater.refreshSection(coverStorySection, false, false, 0, null, 120);
                }

                // A fresh task is needed because a java.util.TimerTask instance can be scheduled
                // only once; the dream keeps a reference to the pending one.
                dreamContext.fetchTask = new BackgroundTask(dreamContext, (byte) 0);
                FlipLogger scheduleLogger = FlipboardDream.log;
                if (scheduleLogger.enabled) {
                    String tag = scheduleLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.join(FlipLogger.LOG_TAG, ": ", scheduleLogger.name);
                    ExceptionHelper.logWithValue(dreamContext.fetchIntervalMs, "Scheduling next update in ", " ms", tag);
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
                remoteConfigFile.refresh(false);
                // refresh(false) runs outside the lock; only the reset of refetchTask holds the
                // remoteConfigFile monitor.
                synchronized (remoteConfigFile) {
                    remoteConfigFile.refetchTask = null;
                }
            }
            case 3 -> {
                // When there is no connection nothing happens, and saveTask and the pending state
                // stay as they were.
                if (AppSessionManager.instance.getSyncManager().isConnected()) {
                    UserSession userSession = (UserSession) target;
                    synchronized (userSession.saveLock) {
                        // Only the currently registered saveTask saves; a task that has been
                        // replaced exits without touching the pending state.
                        if (this == userSession.saveTask) {
                            userSession.saveTask = null;
                            // Taking and clearing pendingUserState under saveLock means each
                            // queued state reaches saveUserState once.
                            UserState pendingState = userSession.pendingUserState;
                            userSession.pendingUserState = null;
                            userSession.pendingStateTime = 0L;
                            userSession.saveUserState(pendingState).subscribe(new ObserverAdapter((byte) 0));
                        }
                    }
                }
            }
            default -> {
                UiTreeIndexer indexer = (UiTreeIndexer) target;
                Throwable crash;

                // This block gathers a throwable from the crash-guard checks. break shielded jumps
                // to the final handler, which reports it against UiTreeIndexer.class.
                shielded:
                {
                    String indexData;
                    try {
                        Reference activityReference;
                        // Each read of indexer state is guarded. When UiTreeIndexer is in
                        // crashingObjects the value is taken as null without reading it, and a
                        // throw during the read is reported to CrashGuard and also yields null.
                        if (!CrashGuard.crashingObjects.contains(UiTreeIndexer.class)) {
                            try {
                                activityReference = indexer.activityReference;
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(UiTreeIndexer.class, t);
                                activityReference = null;
                            }
                        } else {
                            activityReference = null;
                        }
                        Activity activity = (Activity) activityReference.get();
                        View rootView = ActivityViews.rootViewOf(activity);

                        // Without an activity or a root view there is nothing to index.
                        if (activity == null || rootView == null) {
                            return;
                        }
                        String screenFullName = activity.getClass().getSimpleName();

                        CodelessSettings settings = CodelessSettings.INSTANCE;
                        boolean useCache = false;
                        // useCache holds the codeless enabled flag. It stays false when
                        // CodelessSettings is marked as crashing or the read throws, and false
                        // ends the run.
                        if (!CrashGuard.crashingObjects.contains(CodelessSettings.class)) {
                            try {
                                useCache = CodelessSettings.enabled.get();
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(CodelessSettings.class, t);
                            }
                        }

                        if (!useCache) {
                            return;
                        }

                        // The screenshot is taken by a FutureTask posted to the indexer's handler,
                        // and this thread waits at most one second. On timeout or error the
                        // screenshot stays the empty string and indexing continues.
                        FutureTask screenshotCaptureTask = new FutureTask(new ScreenshotCallable(rootView));
                        Handler handler = null;
                        if (!CrashGuard.crashingObjects.contains(UiTreeIndexer.class)) {
                            try {
                                handler = indexer.handler;
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(UiTreeIndexer.class, t);
                            }
                        }
                        handler.post(screenshotCaptureTask);

                        String screenshot = "";
                        try {
                            screenshot = (String) screenshotCaptureTask.get(1L, TimeUnit.SECONDS);
                        } catch (Exception e) {
                            Log.e(UiTreeIndexer.tag(), "Failed to take screenshot.", e);
                        }

                        // A JSONException is only logged, so the object goes on with whichever
                        // keys were added before it.
                        JSONObject uiComponent = new JSONObject();

                        try {
                            uiComponent.put("screenname", screenFullName);
                            uiComponent.put("screenshot", screenshot);

                            JSONArray uiElement = new JSONArray();
                            uiElement.put(ViewHierarchySerializer.serialize(rootView));
                            uiComponent.put("view", uiElement);
                        } catch (JSONException e) {
                            Log.e(UiTreeIndexer.tag(), "Failed to create JSONObject");
                        }

                        indexData = uiComponent.toString();

                        // Nothing is sent when the indexer class or this indexer instance is
                        // marked as crashing.
                        Set crashing = CrashGuard.crashingObjects;
                        if (crashing.contains(UiTreeIndexer.class)) {
                            return;
                        }
                        try {
                            if (crashing.contains(indexer)) {
                                return;
                            }
                        } catch (Throwable t) {
                            crash = t;
                            break shielded;
                        }
                    } catch (Exception e) {
                        Log.e(UiTreeIndexer.tag(), "UI Component tree indexing failure!", e);
                        return;
                    }

                    // Handing indexData on has its own try. A throw is reported against the
                    // indexer instance, and a throw from that report goes to the class-level
                    // handler below.
                    try {
                        com.facebook.b0.c().execute(new TaskRunnable(indexData, indexer, (byte) 18));
                        return;
                    } catch (Throwable t) {
                        try {
                            CrashGuard.handleThrowable(indexer, t);
                            return;
                        } catch (Throwable t2) {
                            crash = t2;
                        }
                    }
                }

                try {
                    CrashGuard.handleThrowable(UiTreeIndexer.class, crash);
                } catch (Exception e) {
                    Log.e(UiTreeIndexer.tag(), "UI Component tree indexing failure!", e);
                }
            }
        }
    }
}
