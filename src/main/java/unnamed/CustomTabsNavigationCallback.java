/*
 * Handles custom-tab navigation callbacks. It first resolves the current item context from
 * TableInfoReader.customTabsData, or else from JSON stored in preferences. Event 5 stamps
 * CustomTabsTimer.openedAt, logs an item view, records history and counts one more active tab,
 * with a session-start event on the first. Event 6 turns the time since that stamp into a
 * duration, publishes it and logs usage, then posts a deferred runnable. Events 5 and 6 are linked
 * only through the shared openedAt timestamp and the RxBus.startedCount counter.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import com.flipboard.customTabs.CustomTabsData;

import flipboard.model.FeedItem;

public final class CustomTabsNavigationCallback extends androidx.browser.customtabs.CustomTabsCallback {
    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        // Stays null unless the measured duration passes the range check, so out-of-range
        // durations are reported as 0.
        Long inRangeDuration = null;
        long durationMs;
        // Every event code other than 5 and 6 returns without touching any state.
        if (navigationEvent != TAB_SHOWN) {
            if (navigationEvent == TAB_HIDDEN) {
                // The in-memory context wins; preferences are read only when it is null.
                CustomTabsData customTabsData = TableInfoReader.customTabsData;
                if (customTabsData == null) {
                    String string = AppPreferences.prefs().getString("pref_key_custom_tabs_data", null);
                    if (string != null) {
                        kotlinx.serialization.json.Json jsonFormat = JsonFormats.json;
                        jsonFormat.getClass();
                        // If no JSON was stored the context stays null and all logging below is
                        // skipped, though the delayed post still runs.
                        customTabsData = (CustomTabsData) jsonFormat.decodeFromString(CustomTabsData.Companion.serializer(), string);
                    } else {
                        customTabsData = null;
                    }
                }
                if (customTabsData != null) {
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    Section section = appSessionManager.getUser().findSectionById(customTabsData.sectionId);
                    if (section != null) {
                        FeedItem item = section.findItem(customTabsData.itemId);
                        if (item != null) {
                            // Without an earlier event 5 no start stamp exists, so the duration
                            // falls back to 0.
                            Long openedAt = CustomTabsState.openedAt;
                            if (openedAt != null) {
                                long longValue = openedAt.longValue();
                                // Worked example: opened at 10,000 and now 70,000 gives 60,000 ms,
                                // which is reported. A result of 0 or less, or one at or above
                                // 43,200,000, is reported as 0.
                                long elapsed = SystemClock.elapsedRealtime() - longValue;
                                Long boxedElapsed = Long.valueOf(elapsed);
                                // Only durations from 1 ms up to 12 hours are reported
                                if (1L <= elapsed && elapsed < 43200000L) {
                                    inRangeDuration = boxedElapsed;
                                }
                                durationMs = inRangeDuration != null ? inRangeDuration.longValue() : 0L;
                            } else {
                                durationMs = 0;
                            }
                            RxBus sharedHelper = SectionTracker.sectionEvents;
                            // The time-spent event is keyed by the section's remote id and is
                            // published before the usage log is written.
                            SectionTimeSpentEvent timeSpentEvent = new SectionTimeSpentEvent(section.toc.getRemoteid(), durationMs);
                            sharedHelper.getClass();
                            sharedHelper.subject.onNext(timeSpentEvent);
                            UsageEvents.logItemViewed(item, section, false, 1, 0, durationMs, customTabsData.navFrom, false, customTabsData.referrer, customTabsData.extra);
                        }
                    }
                }
                RxBus rxBus = RxBus.instance;
                // Posted to the main handler 300 ms later on every event 6, whether or not the
                // context resolved.
                DeferredRunnable deferredRunnable = new DeferredRunnable((byte) 6);
                ViewUtils.mainHandler.postDelayed(deferredRunnable, 300L);
                return;
            }
            return;
        }
        CustomTabsData customTabsData = TableInfoReader.customTabsData;
        if (customTabsData == null) {
            String json = AppPreferences.prefs().getString("pref_key_custom_tabs_data", null);
            if (json != null) {
                kotlinx.serialization.json.Json jsonFormat = JsonFormats.json;
                jsonFormat.getClass();
                customTabsData = (CustomTabsData) jsonFormat.decodeFromString(CustomTabsData.Companion.serializer(), json);
            } else {
                customTabsData = null;
            }
        }
        if (customTabsData != null) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            Section section = appSessionManager.getUser().findSectionById(customTabsData.sectionId);
            if (section != null) {
                FeedItem item = section.findItem(customTabsData.itemId);
                if (item != null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Each event 5 overwrites the stamp, so a later event 6 measures from the most
                    // recent open.
                    CustomTabsState.openedAt = Long.valueOf(elapsedRealtime);
                    UsageEvents.logItemView(item, section, customTabsData.navFrom, null, customTabsData.referrer, customTabsData.extra);
                    FeedItemTracker.track(item);
                }
            }
        }
        RxBus rxBus = RxBus.instance;
        // A session-start event fires only when the counter moves up from zero. The counter goes
        // up even when no context was found.
        if (RxBus.startedCount == 0) {
            RxBus events = RxBus.lifecycleEvents;
            ForegroundSignal sessionStartEvent = new ForegroundSignal(null);
            events.getClass();
            events.subject.onNext(sessionStartEvent);
        }
        RxBus.startedCount++;
    }
}
