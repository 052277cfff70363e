/*
 * Supplies the app-specific values a base usage tracker needs to tag and send events, such as
 * session id, device id, user id, network, locale, product type, usage host and version, mostly
 * read from the AppSessionManager singleton and app preferences. The constructor hands the base
 * class a callback that forwards each event to the shared Firebase sink and an error callback. It
 * then publishes itself as the static instance, schedules a daily background task and creates the
 * first session id. Events are written as JSON through the shared Gson setup and read back from
 * streams as UsageEvent lists, and sent batches are logged when the usage logger is enabled.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import flipboard.model.ConfigEdition;
import flipboard.toolbox.usage.Properties;
import flipboard.toolbox.usage.UsageEvent;
import flipboard.toolbox.usage.UsageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public final class AppUsageManager extends UsageManager {
    /**
     * Set by each constructor call, so the most recently built manager is the one held here.
     */
    public static AppUsageManager instance;
    /**
     * Created once in the static initializer and shared by every instance; the constructor's event
     * callback forwards each event here.
     */
    public static final FirebaseSink eventSink;
    public final FlipLogger tag;
    /**
     * Computed on the first getVersion call and cached by LazyValue.
     */
    public final LazyValue version;
    /**
     * Assigned by renewSessionId, which the constructor calls; each later call replaces it.
     */
    public String sessionId;

    static {
        eventSink = new FirebaseSink();
    }

    public AppUsageManager(Context context, okhttp3.OkHttpClient usageSettings) {
        // Each event goes to the shared Firebase sink, and each error goes with its message to the
        // error reporter; both lambdas return Unit because the base class takes Kotlin function
        // types.
        super(context, usageSettings, event -> { AppUsageManager.eventSink.sendToFirebase(event); return kotlin.Unit.INSTANCE; }, (error, message) -> { ErrorReporter2.report(message, error); return kotlin.Unit.INSTANCE; });
        this.tag = FlipLogger.forName("usage");
        this.version = new LazyValue(new ValueSupplier((byte) 19));
        AppUsageManager.instance = this;
        // first run one minute before the next midnight, then once a day
        final Calendar now = Calendar.getInstance();
        // Seconds and milliseconds are ignored, so the delay is only exact to the minute. Example
        // at 14:30: hours give 50,400,000 ms and minutes 1,800,000; adding one minute makes
        // 52,260,000, and 86,400,000 minus that leaves 34,140,000 ms, about 9 h 29 min, landing
        // near 23:59.
        long hourMillis = now.get(Calendar.HOUR_OF_DAY) * 3600000L;
        long minuteMillis = now.get(Calendar.MINUTE) * 60000L;
        final long dayMillis = 86400000L;
        // At 23:59 the sum is 82,800,000 + 3,540,000 + 60,000 = 86,400,000, so the delay is zero
        // and the task runs at once; after that it repeats every day.
        new Timer("usage").schedule(new BackgroundTask(this, (byte) 1), 86400000L - (minuteMillis + hourMillis + 60000L), dayMillis);
        // Creates the session id and counts this construction as one more launch in preferences.
        this.renewSessionId();
        // getClass() here only throws NullPointerException when the singleton is unset; the same
        // null-check idiom recurs below.
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Connectivity changes are observed on the RxJava io scheduler and passed to
        // MultiRoleAdapter along with this manager; errors go to the shared RxActions handler.
        instance.getNetworkManager().connectivity.changes.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new Subscription(new MultiRoleAdapter(this, (byte) 0), RxActions.ON_ERROR));
    }

    public final void renewSessionId() {
        final FlipLogger tag = this.tag;
        // The logger's enabled flag gates the debug line; the main logger writes under the bare
        // tag, and any other logger appends its name.
        if (tag.enabled) {
            Log.d(tag == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", tag.name), "Renewing session ID");
        }
        AppSessionManager.instance.getClass();
        final Object[] parts = new Object[3];
        final SharedPreferences appPreferences = AppPreferences.get();
        final int launchCount = appPreferences.getInt("launchCount", 0);
        final int versionLaunchCount = appPreferences.getInt("currentVersionLaunchCount", 0);
        final int nextLaunchCount = launchCount + 1;
        // Both counters go up by one and are written back asynchronously with apply(); only the
        // total count feeds the id below.
        appPreferences.edit().putInt("launchCount", nextLaunchCount).putInt("currentVersionLaunchCount", versionLaunchCount + 1).apply();
        final Calendar now = Calendar.getInstance();
        // Example: a stored launchCount of 149 becomes 150, so parts[2] is 50; the year keeps only
        // its last two digits and the day of year runs from 1 to 366.
        parts[0] = now.get(Calendar.YEAR) % 100;
        parts[1] = now.get(Calendar.DAY_OF_YEAR);
        parts[2] = nextLaunchCount % 100;
        this.sessionId = LenientFormatter.format("", parts);
    }

    @Override
    public final String getActivatedVersion() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        return instance.getInstalledVersion();
    }

    @Override
    public final String getAppMode() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        return instance.requestBuilder.mode;
    }

    @Override
    public final String getContentGuideEdition() {
        // The current edition's locale wins; when no edition is set or its locale is null, the
        // device locale from LocaleHelper is used.
        final ConfigEdition edition = EditionRegistry.currentEdition;
        if (edition != null) {
            final String locale = edition.locale;
            if (locale != null) {
                return locale;
            }
        }
        return LocaleHelper.getLocale();
    }

    @Override
    public final Boolean getFromBriefing() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Returns TRUE or null and never FALSE, so an unset or false preference yields no value at
        // all.
        if (AppPreferences.get().getBoolean("from_briefing", false)) {
            return Boolean.TRUE;
        }
        return null;
    }

    @Override
    public final String getNetwork() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        return instance.getNetworkManager().getNetworkType();
    }

    @Override
    public final String getNetworkOperatorName() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // The service result is null-checked with getClass before the cast; a blank operator name
        // becomes null through nullIfBlank.
        final Object systemService = instance.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        systemService.getClass();
        final String networkOperatorName = ((TelephonyManager) systemService).getNetworkOperatorName();
        if (networkOperatorName != null) {
            return (String) ViewUtils2.nullIfBlank(networkOperatorName);
        }
        return null;
    }

    @Override
    public final UsageEvent.ProductType getProductType() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Logged-out sessions are tagged briefing_plus; all others are tagged android.
        if (instance.isLoggedOut()) {
            return UsageEvent.ProductType.briefing_plus;
        }
        return UsageEvent.ProductType.android;
    }

    @Override
    public final String getReferringCampaign() {
        AppSessionManager.instance.getClass();
        return AppPreferences.get().getString("campaign", null);
    }

    @Override
    public final String getRunningExperiments() {
        return AudienceEventLogger.getExperimentsString();
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final String getUdid() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        return instance.deviceId;
    }

    @Override
    public final String getUsageUrl() {
        final AdConfig value = AdConfig.get();
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Both hosts come from AdConfig; the feature flag picks the beta host.
        if (instance.isFeatureEnabled()) {
            return value.getBetaUsageV2Host();
        }
        return value.getUsageV2Host();
    }

    @Override
    public final long getUserId() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Throws NullPointerException when the account has no user id, and NumberFormatException
        // when the id is not a decimal long.
        final String id = instance.getCurrentAccount().userId;
        id.getClass();
        return Long.parseLong(id);
    }

    @Override
    public final String getVariant() {
        // Test builds report an empty variant; all other builds return null.
        if (AppSessionManager.instance.isTestBuild) {
            return "";
        }
        return null;
    }

    @Override
    public final String getVersion() {
        final LazyValue version = this.version;
        // The cast is needed because LazyValue returns Object.
        return (String) version.getValue();
    }

    @Override
    public final boolean isInDarkTheme() {
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        return ToastUtils.isDarkMode(instance.appContext);
    }

    @Override
    public final void onUsageEventsSent(List usageEvents) {
        usageEvents.getClass();
        final FlipLogger tag = this.tag;
        final boolean enabled = tag.enabled;
        final String name = tag.name;
        // The outer check skips the whole loop when logging is off; the inner checks repeat it for
        // each line.
        if (enabled) {
            for (UsageEvent event : (List<UsageEvent>) usageEvents) {
                if (tag.enabled) {
                    final String logTag = tag == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name);
                    final UsageEvent.EventCategory eventCategory = event.event_category;
                    final UsageEvent.EventAction eventAction = event.event_action;
                    // Category and action go out at info level; the optional fields below go out
                    // at debug level, and only when present.
                    Log.i(logTag, eventCategory + " / " + eventAction + ":");
                }
                final UsageEvent.ProductType prodType = event.getProd_type();
                if (prodType != null && tag.enabled) {
                    Log.d(tag == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name), "    prod_type: " + prodType);
                }
                final Properties properties = event.getProperties();
                if (properties != null && tag.enabled) {
                    final String logTag = tag == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name);
                    // Properties are turned into JSON and pretty-printed, and a four-space indent
                    // is added after each newline so the block lines up under its label.
                    final String json = CommonUtils.prettyPrintJson(GsonHelper.toJsonString(properties));
                    json.getClass();
                    Log.d(logTag, "    properties: ".concat(json.replace("\n", "\n    ")));
                }
                final EventData eventData = event.getEvent_data();
                if (eventData != null && tag.enabled) {
                    final String logTag = tag == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name);
                    final String json = CommonUtils.prettyPrintJson(GsonHelper.toJsonString(eventData));
                    json.getClass();
                    Log.d(logTag, "    event_data: ".concat(json.replace("\n", "\n    ")));
                }
            }
        }
    }

    @Override
    public final List readValues(InputStream inputStream) {
        inputStream.getClass();
        // The Gson parser is wrapped as a Kotlin sequence and drained into a list, so the whole
        // stream is read before the method returns.
        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(GsonHelper.createJsonParser(inputStream, UsageEvent.class)));
    }

    @Override
    public final void serialize(Object value, OutputStream outputStream) {
        value.getClass();
        outputStream.getClass();
        // The writer uses the platform default charset; it is flushed but not closed, so
        // outputStream stays open for the caller.
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
        try {
            final com.google.gson.Gson mapper = GsonHelper.gson;
            mapper.getClass();
            final Class valueClass = value.getClass();
            try {
                // lets the IOException handler compile; the mapper may throw it undeclared
                if (false) {
                    throw (IOException) null;
                }
                mapper.toJson(value, valueClass, mapper.newJsonWriter(outputStreamWriter));
            } catch (IOException e) {
                // The wrapped exception is then caught by the outer handler, like any other
                // failure.
                throw new DecodeFailureException(e, (byte) 7);
            }
            outputStreamWriter.flush();
            return;
        } catch (Throwable e) {
            // Every failure, including the wrapped IOException, is printed and swallowed, and the
            // method returns normally.
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final String serialize(Object value) {
        value.getClass();
        // Uses the same Gson setup as the stream variant, but returns the JSON text instead of
        // writing it.
        return GsonHelper.toJsonString(value);
    }
}
