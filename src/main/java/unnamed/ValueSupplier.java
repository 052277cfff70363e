/*
 * Maps a byte selector to a value built on each invoke call. The values include device and version
 * strings, preference-backed properties under fixed keys, interceptors, API clients assembled from
 * the sync manager's builder, and simple constants (library kinds are in
 * ValueSupplierLibraryKinds, left out). The
 * selector is set at construction and never changes, so one instance always yields the same kind
 * of value. Many cases read the shared singletons AppSessionManager.instance, AppPreferences and
 * AdApiFactory, so these must be ready before invoke runs.
 */
package unnamed;

import kotlin.Unit;

import android.content.SharedPreferences;
import android.os.Build;

import flipboard.toolbox.usage.UsageManager;

import java.io.File;

/** Supplies one of several app-wide values, selected by {@link #kind}. */
public final class ValueSupplier implements Action {
    /**
     * Picks the branch in invoke: values 0 to 28 each have a case, and every other byte, negatives
     * included, falls through to the default preference property.
     */
    public final byte kind;

    /**
     * Any byte is accepted here; nothing checks its range.
     */
    public ValueSupplier(byte b) {
        this.kind = b;
    }

    // Always supplies the section API client.
    public ValueSupplier(FlapClient networkHelper) {
        this.kind = 2;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached on this instance, so every call runs the chosen branch again and
        // callers who need one shared result must keep it themselves.
        switch (this.kind) {
            case 0:
                // The result is the manufacturer, a hyphen, then the model, built through the
                // "%s-%s" pattern.
                return LenientFormatter.format("%s-%s", Build.MANUFACTURER, Build.MODEL);
            case 1: {
                String str = "4.3.69";
                // The version is cut at its first space only when the returned index is above 0.
                // The literal has no space, so "4.3.69" is kept and ".5527" is appended, giving
                // "4.3.69.5527".
                int spaceIndex = "4.3.69".indexOf(' ');
                if (spaceIndex > 0) {
                    str = "4.3.69".substring(0, spaceIndex);
                }
                return str + ".5527";
            }
            case 2: {
                MobileDataManager syncManager = AppSessionManager.instance.getSyncManager();
                // Builds the section API client from the sync manager's firebaseAnalyticsLazy
                // through NetworkHelper.createApiClient, so each call creates a new client.
                return (SectionApi) FlapClient.createApiClient(syncManager.httpClient).build().create(SectionApi.class);
            }
            case 3: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                // getClass() serves only as a null check: null preferences throw
                // NullPointerException here rather than inside PreferenceProperty, and the later
                // preference cases repeat this.
                sharedPreferences.getClass();
                // Each PreferenceProperty pairs a fixed key with a reader and a writer. Single
                // values use StringReader with EditorPutString, and sets use StringSetReader with
                // EditorPutStringSet. Renaming a key leaves values stored under the old key
                // behind.
                return new PreferenceProperty(sharedPreferences, "pref_key_flap_base_url_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            case 4: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_flap_base_url_custom_overrides_set", null, StringSetReader.INSTANCE, EditorPutStringSet.INSTANCE);
            }
            case 5:
                return new AdResponseInterceptor();
            case 6:
                return new AdRequestInterceptor();
            case 7: {
                MobileDataManager syncManager = AppSessionManager.instance.getSyncManager();
                // Starts from a builder taken from the sync manager's firebaseAnalyticsLazy and
                // appends three interceptors in order: the common one, the lazily held request
                // interceptor, and the logging one.
                okhttp3.OkHttpClient.Builder newBuilder = syncManager.httpClient.newBuilder();
                newBuilder.interceptors().add(AdApiFactory.commonInterceptor);
                // This interceptor comes from AdApiFactory.requestInterceptorLazy rather than
                // being built new as in case 6.
                newBuilder.interceptors().add((AdRequestInterceptor) AdApiFactory.requestInterceptorLazy.getValue());
                newBuilder.interceptors().add(AdApiFactory.loggingInterceptor);
                // Passes null as the second argument to createClient, while case 9 passes a fixed
                // base URL there.
                return (FeedApiService) AdApiFactory.createClient(new ClientConfig(newBuilder), null).build().create(FeedApiService.class);
            }
            case 8: {
                MobileDataManager syncManager = AppSessionManager.instance.getSyncManager();
                okhttp3.OkHttpClient.Builder newBuilder = syncManager.httpClient.newBuilder();
                newBuilder.interceptors().add(AdApiFactory.commonInterceptor);
                // Same chain as case 7, except the middle interceptor is the lazily held response
                // interceptor.
                newBuilder.interceptors().add((AdResponseInterceptor) AdApiFactory.responseInterceptorLazy.getValue());
                newBuilder.interceptors().add(AdApiFactory.loggingInterceptor);
                return (FeedApiService) AdApiFactory.createClient(new ClientConfig(newBuilder), null).build().create(FeedApiService.class);
            }
            case 9: {
                MobileDataManager syncManager = AppSessionManager.instance.getSyncManager();
                okhttp3.OkHttpClient.Builder newBuilder = syncManager.httpClient.newBuilder();
                // No interceptors are added here; this client differs from cases 7 and 8 in
                // passing a fixed base URL to createClient.
                return (FeedApiService) AdApiFactory.createClient(new ClientConfig(newBuilder), "https://ads.example/").build().create(FeedApiService.class);
            }
            case 10: {
                MobileDataManager syncManager = AppSessionManager.instance.getSyncManager();
                okhttp3.OkHttpClient.Builder newBuilder = syncManager.httpClient.newBuilder();
                // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not
                // exist.
                File dir = AppSessionManager.instance.appContext.getDir("brand-safety-cache", 0);
                dir.getClass();
                // The cache limit is 10485760 bytes, that is 10 × 1024 × 1024. Only the
                // ClientConfig wrapping this builder is returned, and no client is built from it
                // here.
                newBuilder.cache(new okhttp3.Cache(dir, 10485760L));
                return new ClientConfig(newBuilder);
            }
            case 11: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                // Cases 11 to 14 and 25 to 28 follow the same pattern as cases 3 and 4 and differ
                // only in key and value type.
                return new PreferenceProperty(sharedPreferences, "pref_key_flint_base_url_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            case 12: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_flint_base_url_custom_overrides_set", null, StringSetReader.INSTANCE, EditorPutStringSet.INSTANCE);
            }
            case 13: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "ad_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            case 14: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "order_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            case 16:
                return new SectionLog();
            case 17:
                return AppSessionManager.instance.requestBuilder;
            case 18:
                return new ApiProvider();
            case 19: {
                UsageManager.Companion companion = UsageManager.Companion;
                String versionName = "4.3.69";
                // The logged-out flag is read twice and picks both parts of the version. Logged
                // out gives "3.4.24" with 3221, and logged in gives "4.3.69" with 5527. The
                // feature flag and a fixed false go to constructAppVersionString with them.
                if (AppSessionManager.instance.isLoggedOut()) {
                    versionName = "3.4.24";
                }
                int versionCode = 3221;
                if (!AppSessionManager.instance.isLoggedOut()) {
                    versionCode = 5527;
                }
                return companion.constructAppVersionString(versionName, versionCode, AppSessionManager.instance.isFeatureEnabled(), false);
            }
            case 20:
                // Opens the widget_state preference file through the app context on every call.
                return PreferencesOpener.open(AppSessionManager.instance.appContext, PreferenceFileName.widget_state);
            case 21:
                // Cases 21 and 22 return fixed values, Unit.INSTANCE and Boolean.FALSE, with no
                // side effects.
                return Unit.INSTANCE;
            case 22:
                return Boolean.FALSE;
            case 25: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_gam_unit_id_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            case 26: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_gam_unit_id_override_name", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            case 27: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_gam_unit_id_custom_overrides_set", null, StringSetReader.INSTANCE, EditorPutStringSet.INSTANCE);
            }
            case 28: {
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_detail_banner_ad_unit_id_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
            default: {
                // Reached for 29 and every other unmatched byte, so a selector out of range
                // quietly yields the banner ad unit name property instead of failing.
                SharedPreferences sharedPreferences = AppPreferences.get();
                sharedPreferences.getClass();
                return new PreferenceProperty(sharedPreferences, "pref_key_detail_banner_ad_unit_id_override_name", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
            }
        }
    }
}
