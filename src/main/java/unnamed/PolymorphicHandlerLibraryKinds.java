/*
 * Library code that the original build merged into PolymorphicHandler: the Amazon APS SDK's bidder
 * adapters, ads-params timing and device payload, a crash reporter's cached settings and uncaught
 * exception hook, a web-view event config, appcompat menu forwarding, a CompletableFuture call
 * adapter, the Adjust SDK's install-referrer forwarding, Play Tasks latch callbacks, a reentrant
 * lock, and a Compose screen-state holder. Left out of the build: it needs those libraries'
 * internals and nothing compiled in the app calls these members. They stand here verbatim, as they
 * stood in PolymorphicHandler, but for the constructors' names.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.Window;
import com.adjust.sdk.GooglePlayInstallReferrerDetails;
import com.adjust.sdk.InstallReferrerReadListener;
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener;
import com.adjust.sdk.ReferrerDetails;
import com.amazon.device.ads.DtbCommonUtils;
import com.amazon.device.ads.DtbSharedPreferences;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.section.item.AudioView;
import flipboard.model.BoardsResponse;
import flipboard.model.ConfigSetting;
import flipboard.model.Magazine;
import flipboard.model.UserState;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PolymorphicHandlerLibraryKinds implements MenuCallback, InstallReferrerReadListener, ApiCallback, OnSuccessListener, OnFailureListener, OnCanceledListener, Lockable {
    public static PolymorphicHandler instance;
    public final Object payload;
    public final byte type;
    public static HashMap bidderAdapters;

    /**
     * Synchronized so concurrent first calls create only one instance; that first call reads the
     * bidder template and resets bidderAdapters.
     */
    public static synchronized PolymorphicHandler getInstance() {
        if (instance == null) {

            instance = new PolymorphicHandler((byte) 0);
        }
        return instance;
    }

    /**
     * Turns {"event":[{"name":"a","payload":["x","y"]}]} into a map from "a" to the set {x, y};
     * null or unparsable text falls back to an empty object and so an empty map.
     */
    public PolymorphicHandlerLibraryKinds(String config) {
        this.type = 1;
        HashMap<Object, Object> handler;
        String trim = (config != null) ? config : "";
        JSONObject configObject;
        try {
            configObject = new JSONObject(trim);
        } catch (Throwable t) {
            ApsLog.error("a20", "Failed to parse event metric config, defaulting to empty JSONObject");
            configObject = new JSONObject();
        }
        handler = new HashMap<Object, Object>();
        final JSONArray optJSONArray = configObject.optJSONArray("event");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int n = 0; n < length; ++n) {
                final JSONObject optJSONObject = optJSONArray.optJSONObject(n);
                if (optJSONObject != null) {
                    // Non-object entries and entries without a name are skipped.
                    final String optString = optJSONObject.optString("name", (String)null);
                    if (optString == null) {
                        continue;
                    }
                    final JSONArray optJSONArray2 = optJSONObject.optJSONArray("payload");
                    final HashSet<String> value = new HashSet<String>();
                    // A missing payload array still registers the name with an empty set; a
                    // repeated name replaces the earlier set.
                    if (optJSONArray2 != null) {
                        int length2 = optJSONArray2.length();
                        for (int i = 0; i < length2; ++i) {
                            value.add(optJSONArray2.optString(i));
                        }
                    }
                    handler.put(optString, value);
                }
            }
        }
        // Assigned once, after the map is fully built.
        this.payload = handler;
    }

    /**
     * Names the cached settings file inside the store's files directory; readCachedSettings reads
     * it.
     */
    public PolymorphicHandlerLibraryKinds(final FileStore store) {
        this.type = 13;
        this.payload = new File((File) store.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Valid only for kind 21, whose payload is the state holder.
     */
    public ScreenState getState() {
        return (ScreenState) ((MutableState) this.payload).getValue();
    }

    /**
     * For the String-constructed instance: true when the config listed an event named wvl, even
     * with an empty key set.
     */
    public boolean hasWvl() {
        return ((HashMap) this.payload).containsKey("wvl");
    }

    /**
     * Looks up one bidder's adapter class in the template payload; a missing supportedBidders or
     * bidder entry throws JSONException, which is logged instead of rethrown.
     */
    public void createBidderAdapter(String bidderName) {
        Object adapter = null;
        // A null or empty template is logged as fatal and nothing is created.
        if (DtbCommonUtils.isNullOrEmpty((JSONObject) this.payload)) {
            ApsEventLogger.log(EventSeverity.FATAL, EventCategory.EXCEPTION, "SDKB: Bidder Config from APSMobileConfigService is null", null);
            return;
        }
        try {
            String bidderAdapterClass = ((JSONObject) this.payload).getJSONObject("supportedBidders").getJSONObject(bidderName).optString("apsBidderAdapterClass");
            if (!(DtbCommonUtils.isNullOrEmpty(bidderAdapterClass) || !ClassChecks.isClassPresent(bidderAdapterClass))) {
                try {
                    Class clz = Class.forName(bidderAdapterClass);
                    Constructor constructor = clz.getDeclaredConstructor((Class[]) null);
                    adapter = constructor.newInstance((Object[]) null);
                } catch (Exception e) {
                    ApsEventLogger.log(EventSeverity.FATAL, EventCategory.EXCEPTION, "SDKB:Error during bidder adapter initialization", e);
                }
                if (adapter != null) {
                    bidderAdapters.put(bidderName, adapter);
                }
            }
        } catch (JSONException e2) {
            ApsEventLogger.log(EventSeverity.FATAL, EventCategory.EXCEPTION, "SDKB: Unable to create Adapter Instance for rendering", e2);
        }
    }

    @Override
    public void forwardEvent(EventBusTest event, boolean z2) {
        byte b = type;
        Object handler = payload;

        switch (b) {
            case 4:
                if (event instanceof ChildMenu) {
                    ((ChildMenu) event).parentMenu.getRootMenu().close(false);
                }
                MenuCallback next = ((MenuPresenterHost) handler).callback;
                if (next != null) {
                    next.forwardEvent(event, z2);
                }
                break;
            default:
                ((WindowDelegate) handler).closeActionMenu(event);
                break;
        }
    }

    /**
     * The payload must be the ads-params loader; the wait span ends before the finish mark is
     * recorded on its timeline.
     */
    public void notifyAdsParamsFetched() {
        final LoadTimeline tracker = ((AdsParamsLoader) payload).timeline;
        tracker.endSpan(TimelineSpan.GAID_FETCH_WAIT_LOCK);
        tracker.mark("onAdsParamsFetchFinished");
    }

    /**
     * The payload must be the crash handler; holding its monitor serializes concurrent uncaught
     * exceptions, and the thread blocks until the submitted crash task finishes, fails or times
     * out.
     */
    public void handleUncaughtException(final SettingsProvider settingsProvider, final Thread thread, final Throwable t) {
        final CrashHandler controller = (CrashHandler) payload;
        synchronized (controller) {
            final String string = "Handling uncaught exception \"" + t + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is logged only when debug logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", string, (Throwable) null);
            }
            ThreadChecks.checkThread();
            // Taken before the task is queued, so the recorded time is when the exception was
            // caught, not when the worker runs.
            final long currentTimeMillis = System.currentTimeMillis();
            Task task = ((SerialExecutor) controller.workers.common).submit(new CrashTask(controller, currentTimeMillis, t, thread, settingsProvider));
            try {
                TaskWaiter.awaitResult(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable) null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * The payload must be a ReentrantLock; lock and unlock delegate to it, so every lock needs a
     * matching unlock on the same thread.
     */
    @Override
    public void lock() {
        ((ReentrantLock) payload).lock();
    }

    /**
     * A successful response completes the future with its body; any other response completes it
     * exceptionally with an HttpError holding the response.
     */
    @Override
    public void onResult(final ApiCall call, final ApiResponse response) {
        boolean successful = response.raw.successful;
        CompletableFuture future = (ResponseFuture) payload;
        if (successful) {
            future.complete(response.body);
            return;
        }
        future.completeExceptionally(new HttpError(response));
    }

    /**
     * A transport failure completes the same future exceptionally with the thrown error itself.
     */
    @Override
    public void failWith(final ApiCall call, final Throwable t) {
        ResponseFuture future = (ResponseFuture) payload;
        future.completeExceptionally(t);
    }

    /**
     * Type 4 returns false for the host's own menu and otherwise defers to the host callback,
     * false when none is set; other types forward a menu-opened call to the window callback and
     * always report the event handled.
     */
    @Override
    public boolean handleMenuEvent(final EventBusTest menu) {
        byte b1 = type;
        Object obj = payload;
        switch (b1) {
            case 4:
                MenuPresenterHost handler = (MenuPresenterHost) obj;
                if (menu != handler.menu) {
                    MenuEntry item = ((ChildMenu) menu).item;
                    MenuCallback next = handler.callback;
                    return next != null && next.handleMenuEvent(menu);
                }
                return false;
            default:
                Window.Callback callback = ((WindowDelegate) obj).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
        }
    }

    /**
     * Both referrer callbacks forward to the wrapped listener; the read variant wraps the details
     * and drops its string argument.
     */
    @Override
    public void onFail(String message) {
        ((OnGooglePlayInstallReferrerReadListener)payload).onFail(message);
    }

    @Override
    public void onInstallReferrerRead(final ReferrerDetails referrerDetails, final String s) {
        ((OnGooglePlayInstallReferrerReadListener)payload).onInstallReferrerRead(new GooglePlayInstallReferrerDetails(referrerDetails));
    }

    /**
     * All three task outcomes count down the one-count latch, so a waiter is released however the
     * task ends.
     */
    @Override
    public void onSuccess(final Object o) {
        ((CountDownLatch)payload).countDown();
    }

    @Override
    public void onFailure(final Exception ex) {
        ((CountDownLatch)payload).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch)payload).countDown();
    }

    @Override
    public void unlock() {
        ((ReentrantLock) payload).unlock();
    }

    /**
     * Returns the parsed settings, or null when the file is missing, unreadable or not valid JSON;
     * the finally block closes the stream even after a return.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable) null);
        }
        try {
            final File file = (File) this.payload;
            if (!file.exists()) {
                // Level 2 is Log.VERBOSE, so a missing file is reported only at verbose logging.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable) null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            return new JSONObject(Coroutines.readFully(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            Coroutines.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
    }

    /**
     * Lock-free update: compareAndSet retries when another thread changed the value between read
     * and write, and each continue jumps to compareAndSet with the unchanged state, so the loop
     * then ends without a change.
     */
    public void updateState(final ScreenState newState) {
        newState.getClass();

        final MutableState value = (MutableState) this.payload;

        Object current;
        ScreenState next;
        do {
            current = value.getValue();
            next = (ScreenState) current;
            // FinalState and InitialState are always replaced by newState; a RankedState is
            // replaced only by a higher rank, so current rank 2 gives way to rank 3 but not to
            // rank 2.
            if (!(next instanceof FinalState) && !Checks.areEqual(next, InitialState.INSTANCE)) {
                if (!(next instanceof RankedState)) {
                    if (next instanceof PendingState) {
                        // the current state is written back unchanged
                        continue;
                    }
                    Errors.unreachable();
                    return;
                }
                // Equal rank keeps the current state, so the first of two equal-rank updates wins.
                if (newState.rank <= next.rank) {
                    continue;
                }
            }
            next = newState;
        } while (!value.compareAndSet(current, next));
    }

    /**
     * Builds {"v":1,"aps":{"t":...,"id":...,"di":...,"s":...,"m":[{key:value}]}} for the payload's
     * metric; each call gets a fresh timestamp and a random id.
     */
    public JSONObject buildPayload() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("v", 1);
        final JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("t", System.currentTimeMillis());
        jsonObject2.put("id", (Object)UUID.randomUUID().toString());
        final Metric metric = ((MetricEvent) this.payload).metric;
        // The device and SDK blocks are added only when the metric asks for device info; each
        // optional field is left out when null rather than written as null.
        if (metric.includesDeviceInfo()) {
            final DeviceInfo deviceInfo = AppStateFlags.deviceInfo;
            final JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("os", (Object)deviceInfo.os);
            jsonObject3.put("dp", (Object)deviceInfo.dp);
            jsonObject3.put("ov", (Object)String.valueOf(Build.VERSION.SDK_INT));
            jsonObject3.put("dm", (Object)Build.MANUFACTURER);
            jsonObject3.put("md", (Object)Build.MODEL);
            final String pcv = deviceInfo.pcv;
            if (pcv != null) {
                jsonObject3.put("pcv", (Object)pcv);
            }
            final String pc = deviceInfo.pc;
            if (pc != null) {
                jsonObject3.put("pc", (Object)pc);
            }
            final String ds = deviceInfo.ds;
            if (ds != null) {
                jsonObject3.put("ds", (Object)ds);
            }
            final String dt = deviceInfo.dt;
            if (dt != null) {
                jsonObject3.put("dt", (Object)dt);
            }
            final String ct = deviceInfo.ct;
            if (ct != null) {
                jsonObject3.put("ct", (Object)ct);
            }
            jsonObject2.put("di", (Object)jsonObject3);
            final SdkInfo sdkInfo = AppStateFlags.sdkInfo;
            final JSONObject jsonObject4 = new JSONObject();
            final String cv = sdkInfo.cv;
            if (cv != null) {
                jsonObject4.put("cv", (Object)cv);
            }
            final String aid = sdkInfo.aid;
            if (aid != null) {
                jsonObject4.put("aid", (Object)aid);
            }
            jsonObject2.put("s", (Object)jsonObject4);
        }
        // The metric is written as a one-element array holding a single key/value object.
        final JSONArray jsonArray = new JSONArray();
        final JSONObject jsonObject5 = new JSONObject();
        jsonObject5.put(metric.getKey(), metric.getValue());
        jsonArray.put((Object)jsonObject5);
        jsonObject2.put("m", (Object)jsonArray);
        jsonObject.put("aps", (Object)jsonObject2);
        return jsonObject;
    }
    // The other arms of PolymorphicHandler(byte kind)'s switch:
    PolymorphicHandlerLibraryKinds(byte kind) {
        this.type = kind;
        switch (kind) {
            // A count of one, so the first of onSuccess, onFailure or onCanceled releases every
            // waiter.
            case 16 -> this.payload = new CountDownLatch(1);
            // The holder read by getState and updated by updateState; it starts at InitialState,
            // which updateState always replaces.
            case 21 -> this.payload = StateFactory.create(InitialState.INSTANCE);
            case 27 -> {
                ValueHolder holder = new ValueHolder();
                holder.value = DefaultValue.INSTANCE;
                this.payload = holder;
            }
            default -> {
                // Any other kind, including 0 from getInstance, takes the stored template as
                // payload; createBidderAdapter reads the same payload later.
                this.payload = DtbSharedPreferences.getInstance().getSDKBTemplate();
                bidderAdapters = new HashMap<Object, Object>();
                // A null or empty template skips the scan, leaving bidderAdapters empty.
                if (!DtbCommonUtils.isNullOrEmpty((JSONObject) this.payload)) {
                    try {
                        // Each key under supportedBidders names a bidder, and its
                        // apsBidderAdapterClass string names the class to load.
                        final JSONObject supportedBiddersObject = ((JSONObject) this.payload).getJSONObject("supportedBidders");
                        for (Iterator<String> keys = supportedBiddersObject.keys(); keys.hasNext(); ) {
                            final String bidderName = keys.next();
                            final JSONObject bidderObject = supportedBiddersObject.getJSONObject(bidderName);
                            final String optString = bidderObject.optString("apsBidderAdapterClass");
                            // Only classes present at run time are loaded; for any other bidder a
                            // debug line is logged and the scan moves on.
                            if (!DtbCommonUtils.isNullOrEmpty(optString) && ClassChecks.isClassPresent(optString)) {
                                Object newInstance = null;
                                try {
                                    final Class<?> forName = Class.forName(optString);
                                    // Needs a no-argument constructor; a missing or throwing
                                    // constructor is logged as fatal and newInstance stays null.
                                    final Constructor<?> declaredConstructor = forName.getDeclaredConstructor((Class[]) null);
                                    newInstance = declaredConstructor.newInstance((Object[]) null);
                                } catch (Exception ex) {
                                    ApsEventLogger.log(EventSeverity.FATAL, EventCategory.EXCEPTION, "SDKB:Error during bidder adapter initialization", ex);
                                }
                                if (newInstance != null) {
                                    bidderAdapters.put(bidderName, newInstance);
                                }
                                continue;
                            } else {
                                ApsLog.debug("a20", "Bidder Adapter package not found: " + bidderName);
                            }
                        }
                    } catch (Exception ex2) {
                        // getJSONObject throws when supportedBidders or a bidder entry is missing
                        // or not an object, which ends the whole scan, so later bidders are not
                        // examined.
                        ApsEventLogger.log(EventSeverity.FATAL, EventCategory.EXCEPTION, "SDKB:Error while creating Bidder Adapter instance", ex2);
                    }
                }
            }
        }
    }
}
