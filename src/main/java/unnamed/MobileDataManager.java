/*
 * Tracks whether the device is connected, on Wi-Fi and metered, plus a "mobile_data" preference,
 * and derives from these whether network use is allowed. updateState and setMobileDataSetting are
 * the only writers, and each emits an unmetered or restricted NetworkStatus on statusRelay,
 * computed through isUnmetered and isWifi. It also builds the shared OkHttpClient from the caller's
 * interceptors and interval. Requests from newRequestBuilder ask for gzip or deflate bodies, which
 * openResponseStream then unwraps.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MobileDataManager {
    public final CallbackDispatcher2 logger;
    public final OkHttpClient httpClient;
    public final ConsentRelay statusRelay;
    public final ConnectivityTracker connectivity;
    public final Random random;
    public final String idAlphabet;
    public boolean connected;
    public boolean wifiConnected;
    public boolean metered;
    public String mobileDataSetting;
    public final SharedPreferences preferences;
    public boolean stateFlag;

    public MobileDataManager(SharedPreferences preferences, CallbackDispatcher2 callbackDispatcher2, List interceptors, List networkInterceptors, Context context, long intervalSeconds) {
        this.preferences = preferences;
        this.logger = callbackDispatcher2;
        this.connected = true;
        this.statusRelay = new ConsentRelay();
        this.connectivity = new ConnectivityTracker(this);
        // Paused (the second state flag) until an activity of the app is started; the foreground and
        // background signals (AppLifecycleListener, SessionTask) flip it later.
        boolean isEnabled = !RxBus.isActive();
        this.metered = isEnabled;
        // The field is still null here, so the stored value or the "enabled" default always counts
        // as a change. It is written back and a first state is emitted, which is why statusRelay
        // must already exist. With wifiConnected still false, that state depends only on this
        // setting and the metered flag.
        setMobileDataSetting(preferences.getString("mobile_data", "enabled"));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().addAll(interceptors);
        builder.networkInterceptors().addAll(networkInterceptors);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        timeUnit.getClass();
        // Rejects negative intervals, then millisecond values above Integer.MAX_VALUE because the
        // builder holds an int. For example, 3,000,000 seconds is 3,000,000,000 ms and fails, so
        // the largest accepted interval is 2,147,483 seconds.
        if (intervalSeconds < 0) {
            throw new IllegalStateException("interval < 0");
        }
        long millis = timeUnit.toMillis(intervalSeconds);
        if (millis > 2147483647L) {
            throw new IllegalArgumentException("interval too large");
        }
        if (millis == 0 && intervalSeconds > 0) {
            throw new IllegalArgumentException("interval too small");
        }
        builder.pingInterval(millis, TimeUnit.MILLISECONDS);
        builder.cookieJar(new PersistentCookies());
        this.httpClient = builder.build();
        // Registers for connectivity-change broadcasts, and the receiver is given this manager.
        context.registerReceiver(new ConnectivityReceiver(this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.random = new Random();
        this.idAlphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
    }

    public static Request.Builder newRequestBuilder() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("Accept-Encoding", "gzip, deflate");
        return requestBuilder;
    }

    // Builds an id of the form "a-" followed by eight random characters.
    public final synchronized String randomId() {
        StringBuilder sb;
        // Capacity 10 fits the two-character prefix plus eight picks from the 36-symbol alphabet.
        // The method is synchronized, so callers share the one Random under the manager's lock.
        sb = new StringBuilder(10);
        sb.append("a-");
        for (int i = 0; i < 8; i++) {
            String str = this.idAlphabet;
            sb.append(str.charAt(this.random.nextInt(str.length())));
        }
        return sb.toString();
    }

    // Returns the body stream, unwrapped according to its Content-Encoding, or null if it cannot be read.
    public final InputStream openResponseStream(Response response) throws IOException {
        // Only warns with a stack trace; reading still goes ahead on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new IOException("warning: opening connection on UI thread").printStackTrace();
        }
        ResponseBody body = response.body();
        if (body != null) {
            this.logger.invoke("request input " + response.request().url());
            InputStream stream = body.byteStream();
            String encoding = response.header("Content-Encoding");
            // The checks below ignore case, so "GZIP" and "gzip" both decode; with no header the
            // raw stream is returned.
            if (encoding == null) {
                return stream;
            }
            if (encoding.equalsIgnoreCase("gzip")) {
                return new GZIPInputStream(stream);
            }
            if (encoding.equalsIgnoreCase("deflate")) {
                return new InflaterInputStream(stream);
            }
            // Any other encoding, like a missing body, yields null, so callers must check for null
            // as well as catch IOException.
            ConfigHelper.warn("unknown content encoding: " + encoding);
            return null;
        }
        ConfigHelper.warn("null response entity");
        return null;
    }

    public final String getNetworkType() {
        // For example, a connection on mobile data with the setting "disabled" reports "none",
        // while Wi-Fi reports "wifi" whatever the setting.
        if (!isEnabled()) {
            return "none";
        }
        return isWifi() ? "wifi" : "mobile";
    }

    public final synchronized void updateState(boolean isEnabled, boolean isMetered, boolean isWifiConnected) {
        // Emits only when some flag actually changes, so repeated identical reports stay silent;
        // the emit runs while holding the lock.
        if (this.connected != isEnabled || this.metered != isMetered || this.wifiConnected != isWifiConnected) {
            this.connected = isEnabled;
            this.metered = isMetered;
            this.wifiConnected = isWifiConnected;
            this.statusRelay.publish(isUnmetered() ? new UnmeteredNetwork(isWifi()) : new RestrictedNetwork());
        }
    }

    public final boolean isEnabled() {
        // Wi-Fi overrides a "disabled" setting, and any other setting, including "ondemand",
        // allows mobile data.
        return this.connected && (this.wifiConnected || !"disabled".equals(this.mobileDataSetting));
    }

    public final boolean isOnDemandOrDisabled() {
        // Always false on Wi-Fi; off Wi-Fi it is true for "ondemand" or "disabled", even while
        // disconnected.
        return !isWifi() && (Intrinsics.areEqual(this.mobileDataSetting, "ondemand") || Intrinsics.areEqual(this.mobileDataSetting, "disabled"));
    }

    public final boolean isUnmetered() {
        // For example, connected on Wi-Fi with metered false gives true, and the emitted state is
        // unmetered with its Wi-Fi flag set.
        return isEnabled() && !this.metered;
    }

    public final boolean isWifi() {
        return this.connected && this.wifiConnected;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    // Online means network use is allowed now: connected, and mobile data not turned off off Wi-Fi.
    public final boolean isOnline() {
        return isEnabled();
    }

    public final void trackUrl(String url) {
        if (url != null) {
            logWebRequest(url);
        }
    }

    public final void logWebRequest(String str) {
        str.getClass();
        // URLs under the fixed beacon prefix are never logged.
        if (StringsKt.startsWith(str, "https://beacon.news.example/", false)) {
            return;
        }
        this.logger.invoke("web request: ".concat(str));
    }

    public final void setMobileDataSetting(String newSetting) {
        // areEqual accepts nulls; an unchanged value writes nothing and emits nothing.
        if (Intrinsics.areEqual(this.mobileDataSetting, newSetting)) {
            return;
        }
        this.mobileDataSetting = newSetting;
        if (newSetting == null) {
            // With the key removed, the next construction falls back to "enabled".
            this.preferences.edit().remove("mobile_data").apply();
        } else {
            this.preferences.edit().putString("mobile_data", newSetting).apply();
        }
        NetworkStatus state = isUnmetered() ? new UnmeteredNetwork(isWifi()) : new RestrictedNetwork();
        this.statusRelay.publish(state);
    }
}
