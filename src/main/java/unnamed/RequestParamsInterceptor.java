/*
 * Rewrites every outgoing request before passing it down the chain. It adds language, locale,
 * screen, variant, app, user, job and tuuid query parameters, and it fills a "{uid}" path segment.
 * When a debug preference is set, it also adds a trace header. The job id is built under a shared
 * lock. The tuuid is created once, persisted in preferences under the store's monitor, and reused
 * on every later request.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestParamsInterceptor implements Interceptor {
    public final PreferenceStore settings;
    public final CallbackHolder tuuidStore;
    public final SettingsStore localeStore;
    public final RequestDeviceInfo screenInfo;

    /**
     * The dependency argument is accepted but not kept.
     */
    public RequestParamsInterceptor(PreferenceStore settings, CallbackHolder tuuidStore, SettingsStore localeStore, RequestDeviceInfo screenInfo, DeviceConfig dependency) {
        this.settings = settings;
        this.tuuidStore = tuuidStore;
        this.localeStore = localeStore;
        this.screenInfo = screenInfo;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        PreferenceStore settings = this.settings;
        CallbackHolder tuuidStore = this.tuuidStore;
        SettingsStore localeStore = this.localeStore;
        RequestDeviceInfo screenInfo = this.screenInfo;
        HttpUrl url = chain.request().url();
        // Read from the URL as it came in, before any rewriting; it decides both whether a userid
        // parameter is added and what fills the "{uid}" segment.
        String userId = url.queryParameter("userid");
        String traceId;
        // job id: "a-" followed by 8 random characters of the alphabet
        synchronized (JobIdGenerator.lock) {
            // The shared alphabet list and random generator are used under JobIdGenerator.lock;
            // the result is "a-" plus 8 picks, 10 characters in all.
            StringBuilder sb = new StringBuilder();
            sb.append("a-");
            for (int i = 0; i < 8; i++) {
                ArrayList arrayList = JobIdGenerator.alphabet;
                arrayList.getClass();
                // An empty alphabet throws NoSuchElementException here, which aborts the whole
                // request.
                if (arrayList.isEmpty()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                int size = arrayList.size();
                // nextInt(size) yields an index from 0 to size - 1; with a 36-entry alphabet each
                // pick is one of indexes 0 to 35.
                int nextInt = kotlin.random.Random.Default.nextInt(size);
                sb.append(((Character) arrayList.get(nextInt)).charValue());
            }
            traceId = sb.toString();
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // A caller-supplied lang is left alone; otherwise the device default locale's language is
        // used.
        if (url.queryParameter("lang") == null) {
            String language = Locale.getDefault().getLanguage();
            language.getClass();
            urlBuilder.addQueryParameter("lang", language);
        }
        // The locale falls back in order: content_guide_locale preference, then locale_override,
        // then the default locale, so locale_cg is always added.
        String string = localeStore.prefs.getString("content_guide_locale", null);
        if (string == null) {
            string = localeStore.prefs.getString("locale_override", null);
            if (string == null) {
                string = Locale.getDefault().toString();
            }
        }
        urlBuilder.addQueryParameter("locale_cg", string);
        // screenInfo must really be a DeviceProfile, or the cast throws ClassCastException.
        DeviceProfile deviceInfo = (DeviceProfile) screenInfo;
        urlBuilder.addQueryParameter("screensize", deviceInfo.screenSizeInches);
        // With the toggle preference missing it defaults to false, giving "flipping".
        urlBuilder.addQueryParameter("variant", deviceInfo.appPrefs.getBoolean("pref_key_ngl_toggle", false) ? "ngl" : "flipping");
        urlBuilder.addQueryParameter("app", "flipboard");
        if (userId == null) {
            urlBuilder.addQueryParameter("userid", tuuidStore.getUserId());
        }
        urlBuilder.addQueryParameter("jobid", traceId);
        String newTuuid;
        String storedTuuid;
        // Holding the store's monitor means two concurrent first requests cannot each generate and
        // save a different tuuid.
        synchronized (tuuidStore) {
            storedTuuid = tuuidStore.preferences.getString("tuuid", null);
            if (storedTuuid == null) {
                newTuuid = UUID.randomUUID().toString();
                SharedPreferences.Editor edit = tuuidStore.preferences.edit();
                edit.getClass();
                edit.putString("tuuid", newTuuid);
                // apply() updates the in-memory preferences at once, so the next request under
                // this lock reads the same value back.
                edit.apply();
                newTuuid.getClass();
            } else {
                newTuuid = storedTuuid;
            }
        }
        urlBuilder.addQueryParameter("tuuid", newTuuid);
        // When the URL had no userid parameter, the same stored user id that went into the query
        // is also put into the path.
        if (url.pathSegments().indexOf("{uid}") >= 0) {
            if (userId == null) {
                userId = tuuidStore.getUserId();
            }
            urlBuilder.setPathSegment(url.pathSegments().indexOf("{uid}"), userId);
        }
        HttpUrl newUrl = urlBuilder.build();
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.url(newUrl);
        // The header value joins the device id and the job id with "-"; a device id "d1" and job
        // id "a-k3f9x2mq" give "d1-a-k3f9x2mq", which ties the server trace to this request's
        // jobid parameter.
        if (settings.prefs.getBoolean("force_enable_server_tracing", false)) {
            String t = tuuidStore.getDeviceId() + "-" + traceId;
            requestBuilder.addHeader("jaeger-debug-id", t);
        }
        // The original request is replaced by one built from the rewritten URL and headers.
        return chain.proceed(requestBuilder.build());
    }
}
