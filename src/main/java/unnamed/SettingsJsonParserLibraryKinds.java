/*
 * Library code that the original build merged into SettingsJsonParser: Firebase Crashlytics' settings
 * JSON transform (parseSettings) and media3's unseekable Ogg seeker (createSeekIndex, startSeek,
 * readPosition). Left out of the build because it needs those libraries' internals; no app code
 * calls it. The members stand here verbatim, as they stood in the class. The original class comment:
 * Parses a settings JSON object into a snapshot that holds an expiry time, an event limit, feature
 * flags and upload back-off values, filling in a default for each optional key. The same class
 * also gives a seek index that cannot seek, a seek that does nothing, an unknown read position of
 * -1, and a consumer that raises an error for an unsuccessful server result.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJsonParserLibraryKinds implements SettingsParser, BackoffPolicy, Clock {
    @Override
    public SettingsSnapshot parseSettings(SettingsSource appData, JSONObject json) throws JSONException {
        int i2 = 3600;
        int settingsVersion = json.optInt("settings_version", 0);
        // With the default 3600 and no expires_at, the expiry computed below is 3600 * 1000 =
        // 3,600,000 ms after the current time.
        int cacheDuration = json.optInt("cache_duration", i2);
        double uploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        int maxExceptionEvents;
        // A missing session object falls back to an empty one, so the limit is the default 8 in
        // that case.
        if (json.has("session")) {
            JSONObject sessionObject = json.getJSONObject("session");
            maxExceptionEvents = sessionObject.optInt("max_custom_exception_events", 8);
        } else {
            maxExceptionEvents = new JSONObject().optInt("max_custom_exception_events", 8);
        }
        LazyCache eventConfiguration = new LazyCache(maxExceptionEvents);
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent.
        JSONObject featureFlagsJson = json.getJSONObject("features");
        boolean collectReports = featureFlagsJson.optBoolean("collect_reports", true);
        boolean collectAnrs = featureFlagsJson.optBoolean("collect_anrs", false);
        boolean collectBuildIds = featureFlagsJson.optBoolean("collect_build_ids", false);
        FeatureFlags featureFlags = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = cacheDuration * 1000L + System.currentTimeMillis();
        }
        return new SettingsSnapshot(
                expiresAt, eventConfiguration, featureFlags, uploadRatePerMinute, backoffBase, backoffStepDurationSeconds);

    }

    @Override
    public SeekIndex createSeekIndex() {
        return new UnseekableIndex(-9223372036854775807L);
    }

    @Override
    public void startSeek(long j2) {
    }

    @Override
    public long readPosition(PlaybackPosition playbackStyle) {
        return -1L;
    }

}
