/*
 * Holds the single process-wide session object that the rest of the app reads through the static
 * instance field. The constructor wires lazy holders, registers itself as instance and then calls
 * initialize(), which needs instance already set because it reaches the sync manager and API
 * client through it. Account changes go through switchAccount, which resetSession and logout
 * reuse, and identity values (uid, udid, tuuid) are kept in line with the uid_prefs file by
 * saveIdentityPrefs. Remote files are tracked per name in fileTasks, and database work is
 * funnelled through runInDatabase. Most work posted elsewhere goes either to mainHandler or to the
 * Schedulers.io() scheduler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.ConfigFirstLaunch;
import flipboard.model.ConfigService;
import flipboard.model.CrashInfo;
import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate;
import flipboard.model.TocSection;
import flipboard.model.UserCommsAction;
import flipboard.model.UserCommsActionType;
import flipboard.model.UserCommsDisplayType;
import flipboard.model.UserCommsItem;
import flipboard.model.UserCommsPage;
import flipboard.model.UserCommsResponse;
import flipboard.model.UserCommsType;
import flipboard.model.UserInfo;
import flipboard.model.UserState;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.toolbox.usage.UsageEvent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.firebase.FirebaseApp;
import kotlin.Pair;

import flipboard.service.Account;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Exactly one instance is expected per process; a second construction is reported as a non-fatal
 * error, but the newest object still replaces the static instance.
 */
public final class AppSessionManager {
    /**
     * Set inside the constructor before initialize() runs, so code called during initialization
     * can already reach this object through it.
     */
    public static AppSessionManager instance;
    public boolean initialized;
    /**
     * Zero means unset; initialize() fills in 6 only when the value is still zero, so a value
     * assigned earlier is kept.
     */
    public byte pushFlags;
    public long lastRefreshTime;
    /**
     * Volatile so a map swapped in by another thread is seen at once; applyStringReplacements
     * reads it once into a local so one call never mixes two maps.
     */
    public volatile Map stringReplacements;
    public FlipboardActivity currentActivity;
    public UserSession currentAccount;
    public String tempUuid;
    public String deviceId;
    public String pendingTitle;
    public String pendingTag;
    public String pendingDeepLink;
    public long pendingTimeMillis;
    public boolean hasPendingRefresh;
    public String installedVersion;
    /**
     * Starts true in the constructor and is cleared by initialize() when the screen layout is
     * small or the heap limit is under 32 MiB.
     */
    public boolean isDeviceCapable;
    public MotionState sensorState;
    public int screenWidth;
    public int screenHeight;
    /**
     * Starts as an empty list and is reassigned elsewhere.
     */
    public List tocSections;
    public boolean initDone;
    public final Context appContext;
    /** Same as appContext. */
    public final Context context;
    /** The installed app's version name, read once from the package manager. */
    public final kotlin.Lazy<String> versionName = kotlin.LazyKt.lazy(() -> {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    });
    /** Client of the issue tracker that issue reports are filed with. */
    public final kotlin.Lazy<JiraClient> jiraClient = kotlin.LazyKt.lazy(JiraClient::new);
    public final Handler mainHandler;
    public final Thread mainThread;
    public final AppThreads appConfig;
    public final List observers;
    public final BranchProvider buildFlags;
    public final CallbackHolder userStore;
    /**
     * Captures the stack at construction so that a later duplicate construction can report where
     * the first instance was made.
     */
    public final RuntimeException creationStack;
    public final LazyValue firebaseAnalyticsLazy;
    public final LazyValue userLazy;
    public final LazyValue syncManagerLazy;
    public final LazyValue apiLazy;
    public final LazyValue cookieLazy;
    public final boolean isSamsungFold;
    public final LazyValue isLargeScreenLazy;
    public final LazyValue textScaleLazy;
    public final LazyValue screenLazy;
    public final LazyValue isLoggedOutLazy;
    /** Sends the magazine menus' requests on a magazine's target (reset cover). */
    public final MagazineLoader magazineLoader = new MagazineLoader();
    public final FlapClient requestBuilder;
    public final FlipLogger logger;
    public final LazyValue featureFlagLazy;
    public final LazyValue defaultTypeface;
    public final LazyValue mediumTypeface;
    public final LazyValue mediumCondensedTypeface;
    public final LazyValue lightTypeface;
    public final LazyValue boldTypeface;
    public final LazyValue normalSerifTypeface;
    public final LazyValue boldSerifTypeface;
    public final LazyValue blackTypeface;
    public final LazyValue normalBoldTypeface;
    public final java.util.Timer sharedTimer;
    public final LazyValue contextLazy;
    /**
     * Maps a file name to its RemoteConfigFile; every read or write takes this map's own monitor,
     * which keeps one RemoteConfigFile per name.
     */
    public final LinkedHashMap fileTasks;
    public final LazyValue dbHelperLazy;
    public final CrashInfo crashInfo;
    /** Foreground/background bookkeeping of AppLifecycleListener: when the app last came to the foreground
     * (elapsed realtime), how and from where, whether the launch was logged, and when magazines were last fetched. */
    public long foregroundTime;
    public String exitMethod;
    public String foregroundSource;
    public boolean launchLogged;
    /** Set when Google Play services can't give the advertising id. */
    public boolean adTrackingUnavailable;
    public long lastMagazineFetch;
    public final HashSet pendingItemIds;
    public final LazyValue navStateLazy;
    public final LazyValue syncStatusLazy;
    public final EventBus userChangeSubject;
    /**
     * Acts as a try-lock so that only one batch of read items is posted at a time; markItemRead
     * leaves early when another caller already holds it.
     */
    public final AtomicBoolean markingRead;
    /**
     * Item id to FeedItem for items marked read locally and not yet posted; the concurrent map
     * lets items be added while a batch is being copied out.
     */
    public final ConcurrentHashMap unreadItems;
    public final boolean isTestBuild;

    /**
     * Field assignments happen before the duplicate check, and instance is replaced only after it,
     * so the report can still read the earlier object's creation stack.
     */
    public AppSessionManager(Context context, Handler handler, Thread thread, AppThreads threads, List list, BranchProvider branchProvider, CallbackHolder callbackHolder) {
        this.appContext = context;
        this.context = context;
        this.mainHandler = handler;
        this.mainThread = thread;
        this.appConfig = threads;
        this.observers = list;
        this.buildFlags = branchProvider;
        this.userStore = callbackHolder;
        this.creationStack = new RuntimeException("Here is where I was born");
        AppSessionManager appSessionManager = instance;
        if (appSessionManager != null) {
            IllegalStateException illegalStateException = new IllegalStateException("Can't make more than one FlipboardManager. The right place to construct one is the Application object");
            // Links the earlier object's creation stack to the new exception as a suppressed one so both
            // construction sites show up in the report.
            illegalStateException.addSuppressed(appSessionManager.creationStack);
            CrashReporter.logNonFatal(null, illegalStateException);
        }
        instance = this;
        this.firebaseAnalyticsLazy = new LazyValue(new LazyAppValue(this, (byte) 17));
        this.userLazy = new LazyValue(new LazyAppValue(this, (byte) 8));
        this.syncManagerLazy = new LazyValue(new LazyAppValue(this, (byte) 11));
        this.apiLazy = new LazyValue(new ValueSupplier((byte) 17));
        this.cookieLazy = new LazyValue(new ValueSupplier((byte) 18));
        // isSamsungFold is true only when the lowercased manufacturer contains the first literal
        // and the lowercased model contains the second; any other manufacturer gives false without
        // reading the model.
        String manufacturer = Build.MANUFACTURER;
        Locale locale = Locale.getDefault();
        String lowerManufacturer = manufacturer.toLowerCase(locale);
        boolean isSamsungFold;
        if (StringsKt.startsWith(lowerManufacturer, "samsung", false)) {
            String model = Build.MODEL;
            Locale locale2 = Locale.getDefault();
            String lowerModel = model.toLowerCase(locale2);
            isSamsungFold = StringsKt.startsWith(lowerModel, "sm-f900", false);
        } else {
            isSamsungFold = false;
        }
        this.isSamsungFold = isSamsungFold;
        this.isLargeScreenLazy = new LazyValue(new LazyAppValue(this, (byte) 12));
        this.textScaleLazy = new LazyValue(new LazyAppValue(this, (byte) 13));
        this.screenLazy = new LazyValue(new LazyAppValue(this, (byte) 14));
        this.isLoggedOutLazy = new LazyValue(new LazyAppValue(this, (byte) 15));
        this.isDeviceCapable = true;
        new StartupTask().execute();
        Class<FlipLogger> loggerFactory = FlipLogger.class;
        // The logger preferences are assigned while holding the shared logger factory, so loggers
        // created on other threads see a consistent preferences object.
        synchronized (loggerFactory) {
            FlipLogger.prefs = PreferencesOpener.open(context, PreferenceFileName.logs);
        }
        this.requestBuilder = new FlapClient(context);
        this.logger = FlipLogger.forName("service");
        this.featureFlagLazy = new LazyValue(new LazyAppValue(this, (byte) 16));
        this.defaultTypeface = new LazyValue(new LazyAppValue(this, (byte) 18));
        this.mediumTypeface = new LazyValue(new LazyAppValue(this, (byte) 19));
        this.mediumCondensedTypeface = new LazyValue(new LazyAppValue(this, (byte) 0));
        this.lightTypeface = new LazyValue(new LazyAppValue(this, (byte) 1));
        this.boldTypeface = new LazyValue(new LazyAppValue(this, (byte) 2));
        this.normalSerifTypeface = new LazyValue(new LazyAppValue(this, (byte) 3));
        this.boldSerifTypeface = new LazyValue(new LazyAppValue(this, (byte) 4));
        this.blackTypeface = new LazyValue(new LazyAppValue(this, (byte) 5));
        this.normalBoldTypeface = new LazyValue(new LazyAppValue(this, (byte) 6));
        this.sharedTimer = new java.util.Timer("shared-timer", true);
        this.contextLazy = new LazyValue(new LazyAppValue(this, (byte) 7));
        this.fileTasks = new LinkedHashMap();
        this.dbHelperLazy = new LazyValue(new LazyAppValue(this, (byte) 9));
        this.tocSections = Collections.emptyList();
        this.crashInfo = new CrashInfo();
        this.pendingItemIds = new HashSet();
        this.navStateLazy = new LazyValue(new ValueSupplier((byte) 16));
        this.syncStatusLazy = new LazyValue(new LazyAppValue(this, (byte) 10));
        this.userChangeSubject = new EventBus();
        this.markingRead = new AtomicBoolean(false);
        this.unreadItems = new ConcurrentHashMap();
        // Read once from the branch provider at construction; later changes in the provider are
        // not reflected.
        this.isTestBuild = branchProvider.isTestBuild();
        // initDone is only set at the end of this block, so a failure anywhere inside leaves it
        // false.
        if (!this.initDone) {
            try {
                FirebaseApp.initializeApp(context);
                // The remote-config stand-in has no stored values to activate.
                TokenCheckTask.getInstance();
                GsonHelper.createGson(TocSection.class, UserState.Data.class, UserState.MutedAuthor.class);
                // initialize() must come before the usage manager is built, because the usage
                // manager takes the HTTP client of the sync manager that initialize()
                // already starts using.
                initialize();
                AppSessionManager appSessionManager3 = instance;
                okhttp3.OkHttpClient connectivityTracker = appSessionManager3.getSyncManager().httpClient;
                new AppUsageManager(context, connectivityTracker);
                UsageEvent.Companion.setUsageManager(AppUsageManager.instance);
                new WidgetRefreshScheduler(context);
                this.initDone = true;
                CrashReporter.start();
                AppSessionManager appSessionManager4 = instance;
                // The ad SDK key is chosen from the logged-out state at this moment; a later login
                // does not re-register it here.
                AdRegistration.getInstance(appSessionManager4.isLoggedOut() ? "AMAZON_APP_KEY_PLACEHOLDER_1" : "AMAZON_APP_KEY_PLACEHOLDER_2", context);
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            } catch (Throwable th) {
                Thread currentThread = Thread.currentThread();
                Thread thread2 = Looper.getMainLooper().getThread();
                RuntimeException runtimeException;
                if (!thread2.equals(currentThread)) {
                    runtimeException = new RuntimeException("Called from wrong thread (" + currentThread + " instead of " + thread2 + ")", th);
                } else {
                    runtimeException = new RuntimeException("Something went wrong while initializing", th);
                }
                throw runtimeException;
            }
        }
    }

    /**
     * A null id always gives false; otherwise it looks the id up in ConfigServiceIndex.byId, or in
     * Collections.emptyMap() while that index is still null.
     */
    public static boolean hasConfigService(String serviceId) {
        if (serviceId != null) {
            Map map = ConfigServiceIndex.byId;
            if (map == null) {
                map = Collections.emptyMap();
            }
            return map.containsKey(serviceId);
        }
        return false;
    }

    /**
     * True when the config sets none of the three lists, or when any one matches the default
     * locale. Example: for default locale en_US, a locales list with "en_US", a language list with
     * "en" or a country list with "US" each match on their own. A list that is set but empty, with
     * the others null, gives false.
     */
    public static boolean isTopicLocaleMatch() {
        List<String> topicLocales = AdConfig.current().getTopicLocales();
        List<String> topicLanguageCodes = AdConfig.current().getTopicLanguageCodes();
        List<String> topicCountryCodes = AdConfig.current().getTopicCountryCodes();
        if ((topicLocales == null && topicLanguageCodes == null && topicCountryCodes == null) || ((topicLocales != null && topicLocales.contains(Locale.getDefault().toString())) || ((topicLanguageCodes != null && topicLanguageCodes.contains(Locale.getDefault().getLanguage())) || (topicCountryCodes != null && topicCountryCodes.contains(Locale.getDefault().getCountry()))))) {
            return true;
        }
        return false;
    }

    /**
     * The regex cuts everything from the first character that is neither digit nor dot, and the
     * first four dot parts are weighted by 1000 cubed down to 1. Example: "2.10.3-beta" becomes
     * "2.10.3", giving 2,000,000,000 + 10,000,000 + 3,000 = 2,010,003,000. A fifth part is
     * ignored, and a part too large for an int makes parseInt throw NumberFormatException.
     */
    public static long parseVersionCode(String version) {
        Pattern compile = Pattern.compile("[^0-9.].*$");
        String replaceFirst = compile.matcher(version).replaceFirst("");
        int i = 3;
        long versionCode = 0;
        for (StringTokenizer stringTokenizer = new StringTokenizer(replaceFirst, "."); stringTokenizer.hasMoreTokens() && i >= 0; i--) {
            String nextToken = stringTokenizer.nextToken();
            versionCode = versionCode + (Integer.parseInt(nextToken) * ((long) Math.pow(1000.0d, i)));
        }
        return versionCode;
    }

    /**
     * Subscribes on the Schedulers.io() scheduler and returns at once; the result is discarded through
     * ConsumerAction.IGNORE.
     */
    public static void runAsyncAction(Action action) {
        Completable.fromAction(action::invoke).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
    }

    public static void runAsyncRunnable(Runnable runnable) {
        Completable.fromRunnable(runnable).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
    }

    /**
     * Returns the file's first line, or "unknown" when opening or reading fails or the file is
     * empty, since requireNonNull throws on a null line and the outer catch turns that into the
     * default.
     */
    public static String readFirstLine(String path) {
        String fallback = "unknown";
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String readLine;
            try {
                readLine = bufferedReader.readLine();
                // An empty file gives a null line; this throws so that the outer catch returns the
                // default instead of null.
                Objects.requireNonNull(readLine);
            } catch (Exception e) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
                throw e;
            }
            // A failure while closing still returns the line already read.
            try {
                bufferedReader.close();
                fileReader.close();
                return readLine;
            } catch (Exception unused) {
                return readLine;
            }
        } catch (Exception unused2) {
            return fallback;
        }
    }

    /**
     * Adds a value to the user's stored push settings only for keys the config lists that the user
     * has no value for; existing values are never changed, and a state change is queued only if
     * something was added.
     */
    public static void syncPushSettings(UserSession userSession) {
        List<String> pushNotificationSettings = AdConfig.current().getPushNotificationSettings();
        Map pushNotificationSettingsDefaults = AdConfig.current().getPushNotificationSettingsDefaults();
        if (pushNotificationSettingsDefaults == null) {
            pushNotificationSettingsDefaults = new LinkedHashMap(0);
        }
        // Each entry pairs a configured setting key with its config default, which is true when
        // the defaults map has no boolean for that key.
        ArrayList arrayList = new ArrayList(pushNotificationSettings != null ? pushNotificationSettings.size() : 0);
        if (pushNotificationSettings != null) {
            for (String str : pushNotificationSettings) {
                arrayList.add(new Pair(str, Boolean.valueOf(CommonUtils.getBooleanOrDefault(str, pushNotificationSettingsDefaults, true))));
            }
        }
        UserState userState = userSession.userState;
        Map storedSettings = userState != null ? userState.getPushNotificationSettings() : null;
        if (storedSettings == null) {
            storedSettings = new LinkedHashMap(0);
        }
        // useDefaults is true when the map is empty or when any stored value is true.
        boolean useDefaults = storedSettings.isEmpty();
        for (Boolean value : (Collection<Boolean>) storedSettings.values()) {
            useDefaults |= value;
            if (useDefaults) {
                break;
            }
        }
        Iterator it2 = arrayList.iterator();
        boolean changed = false;
        while (it2.hasNext()) {
            Object next = it2.next();
            Pair pair = (Pair) next;
            String key = (String) pair.getFirst();
            boolean booleanValue = (Boolean) pair.getSecond();
            // A new key gets its default only when useDefaults is true. Example: stored {a:true} makes useDefaults
            // true, so a new key b with default true is stored as true; stored {a:false} stores
            // it as false; stored {} keeps the default true.
            if (!storedSettings.containsKey(key)) {
                storedSettings.put(key, useDefaults && booleanValue);
                changed = true;
            }
        }
        if (changed) {
            userSession.enqueueStateChange(new PushSettingsChange(userSession, storedSettings, (byte) 12));
        }
    }

    /**
     * Clears the flag that isFirstLaunch reads, then updates the launcher alias, which may depend
     * on that flag.
     */
    public static void markFirstLaunchDone() {
        SharedPreferences.Editor edit = AppPreferences.get().edit();
        edit.putBoolean("do_first_launch", false);
        edit.apply();
        LauncherShortcutHelper.updateLauncherAlias();
    }

    /**
     * A section outside cover stories with no items is added to the refresh batch when its TOC has
     * no feed type, or when it is a topic feed without a topic image.
     */
    public static void refreshSections(List list) {
        ArrayList batch = CollectionHelpers.newArrayList(list);
        for (Section section : (List<Section>) list) {
            if (!section.isCoverStories()) {
                boolean missingFeedType = section.toc.getFeedType() == null;
                boolean missingTopicImage = false;
                if (section.isTopicFeed() && section.getMeta().getTopicImage() == null) {
                    missingTopicImage = true;
                }
                if (!section.hasItems() && (missingFeedType || missingTopicImage)) {
                    batch.add(section);
                }
            }
        }
        // The batch is handed on with true as the first flag and 496 as the last argument; the
        // middle arguments are left null.
        FeedSectionUpdater.refreshSections(batch, true, false, 0);
    }

    /**
     * Returns null for the "flipboard" service. For "activity" with a domain that is not null and
     * is not blank (StringsKt.isBlank), it builds a favicon lookup for that domain at size 64. Otherwise it
     * returns the configured icon, or null when the service is unknown.
     */
    public static String getServiceIconUrl(String service, String domain) {
        if (!Objects.equals(service, "flipboard")) {
            if (Objects.equals(service, "activity") && domain != null && !StringsKt.isBlank(domain)) {
                return "https://www.google.com/s2/favicons?domain=" + domain + "&sz=64";
            }
            Map map = ConfigServiceIndex.byId;
            if (map == null) {
                map = Collections.emptyMap();
            }
            ConfigService configService = (ConfigService) map.get(service);
            if (configService != null) {
                return configService.getIcon();
            }
        }
        return null;
    }

    /**
     * Scans SectionTemplates.templates in order and returns the first whose name passes the StringsKt.equals
     * check against name with true as the third argument; null when none does.
     */
    public static SectionPageTemplate findSectionTemplate(String name) {
        Iterator it2 = PageTemplates.templates.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (StringsKt.equals(((SectionPageTemplate) next).getName(), name, true)) {
                return (SectionPageTemplate) next;
            }
        }
        return null;
    }

    /**
     * Defaults to true, so a fresh install counts as first launch until markFirstLaunchDone clears
     * the flag; logout sets it back to true.
     */
    /** Whether a section id names a configured service other than Flipboard (its TOC tile asks to sign in until connected). */
    public static boolean isServiceAccount(String sectionId) {
        Map services = ConfigServiceIndex.byId;
        return services != null && !"flipboard".equals(sectionId) && services.containsKey(sectionId);
    }

    public static boolean isFirstLaunch() {
        return AppPreferences.get().getBoolean("do_first_launch", true);
    }

    /** A login to the named service finished, so a relogin that was asked for is no longer pending. */
    public final void onServiceLogin(String service) {
        this.hasPendingRefresh = false;
    }

    public final boolean isLargeScreen() {
        return (Boolean) this.isLargeScreenLazy.getValue();
    }

    /** Other names callers give getCurrentAccount() and the API client. */
    public final UserSession getAccount() {
        return getCurrentAccount();
    }

    public final UserSession currentAccount() {
        return getCurrentAccount();
    }

    public final FlapClient getClient() {
        return requestBuilder;
    }

    /** Screens rotate with the device on tablets or with the always-allow-rotation setting, as LaunchActivity sets. */
    public final boolean followsDeviceOrientation() {
        return isLargeScreen() || AppPreferences.get().getBoolean("pref_key_always_allow_rotation", false);
    }

    public final boolean isPortraitLocked() {
        return !followsDeviceOrientation();
    }

    /**
     * Compares with the thread given to the constructor, not with the looper's thread.
     */
    public final boolean isMainThread() {
        boolean isMain;
        if (Thread.currentThread() == this.mainThread) {
            isMain = true;
        } else {
            isMain = false;
        }
        return isMain;
    }

    public ConfigFirstLaunch firstLaunchConfig;

    /** The bundled first-launch section lists (assets config/firstLaunch.json), read once; null when missing. */
    /** The app's settings store (AppPreferences). */
    public static SharedPreferences getPreferences() {
        return AppPreferences.get();
    }

    public static ConfigFirstLaunch getFirstLaunchConfig() {
        if (instance.firstLaunchConfig == null) {
            instance.firstLaunchConfig = (ConfigFirstLaunch) instance.loadAssetConfig(instance.appContext, "config/firstLaunch.json");
        }
        return instance.firstLaunchConfig;
    }

    /**
     * Parses the named asset as a ConfigFirstLaunch; an IOException is logged as a warning under
     * the service logger's tag, and null is returned.
     */
    public final Object loadAssetConfig(Context context, String fileName) {
        try {
            InputStream open = context.getAssets().open(fileName);
            return GsonHelper.fromJsonStream(open, ConfigFirstLaunch.class);
        } catch (IOException e) {
            FlipLogger flipLogger = this.logger;
            if (flipLogger.enabled) {
                Log.w(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "parsing asset failed", e);
            }
            return null;
        }
    }

    /**
     * Null input passes through as null, and input is returned unchanged until a replacement map
     * is loaded.
     */
    public final String applyStringReplacements(String text) {
        if (text == null) {
            return null;
        }
        Map map = this.stringReplacements;
        return map == null ? text : CommonUtils.getStringFromMap(text, map);
    }

    /**
     * Logout steps: optional server logout, finishing the activity, cleanup hooks around
     * resetSession, restoring the first-launch flag, then routing to sign-in and notifying
     * listeners.
     */
    public final void logout(Activity activity) {
        // The server session is ended only when the config asks for it and the current user is not
        // the anonymous "0"; the call runs on Schedulers.io(), and its result is not awaited.
        if (AdConfig.current().getInvalidateSessionWhenUserLogsOut() && !Objects.equals(getCurrentAccount().userId, "0")) {
            Observable<Object> logoutCall = getApiClient().getService().logout();
            logoutCall.subscribeOn(Schedulers.io()).subscribe(new ErrorReportingObserver((byte) 0));
        }
        if (activity != null) {
            activity.finish();
        }
        String loggedOutUserId = getCurrentAccount().userId;
        // PreLogoutCleanup runs while the old account is still current, and PostLogoutCleanup runs
        // after resetSession has switched to the anonymous session.
        PreLogoutCleanup.run(getAppContext());
        resetSession();
        ComposeLogger.logoutIfNeeded();
        SharedPreferences.Editor edit = AppPreferences.get().edit();
        edit.putBoolean("do_first_launch", true);
        edit.apply();
        LauncherShortcutHelper.updateLauncherAlias();
        // The sign-in or sign-up screen is opened only when isLoggedOut is false, using the
        // activity as context when one was given.
        if (!isLoggedOut()) {
            Context context = activity;
            if (activity == null) {
                context = getAppContext();
            }
            Intent q = EventConstants.createLoginIntent(context, false, false, "logout", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(q);
        }
        // Clearing the onboarding state makes the next sign-in go through onboarding again.
        SharedPreferences.Editor prefsEditor = AppPreferences.get().edit();
        prefsEditor.remove("flipboard.app.PREF_KEY_ONBOARDING_STATE");
        prefsEditor.apply();
        EventBus adSubject = FlipboardLoginTracker.loginEvents;
        LoggedOutEvent loggedOutEvent = new LoggedOutEvent();
        adSubject.subject.onNext(loggedOutEvent);
        UserRegistration.setRegistered(loggedOutUserId, false);
    }

    /**
     * Called with an item, it marks that item read locally and queues it; called with a null item
     * and a section, it flushes the queue. A flush needs a non-empty queue and an unmetered
     * connection, with sync not on demand or disabled.
     */
    public final void markItemRead(Section section, FeedItem feedItem) {
        ConcurrentHashMap concurrentHashMap = this.unreadItems;
        if (feedItem != null) {
            // Only readable items not yet read are queued; items without an id are marked read but
            // never posted.
            if (feedItem.getCanRead() && !feedItem.isRead()) {
                feedItem.setRead(true);
                String id = feedItem.getId();
                if (id != null) {
                    concurrentHashMap.put(id, feedItem);
                }
            }
        } else if (section != null && !concurrentHashMap.isEmpty() && getSyncManager().isUnmetered() && !getSyncManager().isOnDemandOrDisabled()) {
            AtomicBoolean atomicBoolean = this.markingRead;
            // compareAndSet lets exactly one caller start a flush; the rest log and return,
            // leaving their items in the queue.
            if (!atomicBoolean.compareAndSet(false, true)) {
                FlipLogger flipLogger = this.logger;
                if (flipLogger.enabled) {
                    Log.i(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "letting somebody else mark as read!");
                }
                return;
            }
            // Copies the values that exist now, so items added during the post stay queued.
            ArrayList arrayList = new ArrayList(concurrentHashMap.values());
            FlapClient flapClient = getApiClient();
            UserSession currentAccount = getCurrentAccount();
            String remoteId = section.toc.getRemoteid();
            String serviceOrDefault = section.getServiceOrDefault();
            // CommentaryCallback gets the posted items, this object and the section.
            ReadPostCallback commentaryCallback = new ReadPostCallback(arrayList, this, section);
            if (arrayList.size() > 0) {
                // The batch is posted as a "read" social action for the section's remote id and
                // service.
                FlapPostTask flapPostTask = new FlapPostTask(flapClient, currentAccount);
                flapPostTask.socialId = "read";
                flapPostTask.sectionId = remoteId;
                flapPostTask.service = serviceOrDefault;
                flapPostTask.items = arrayList;
                flapPostTask.listener = commentaryCallback;
                flapPostTask.submit();
            }
        }
    }

    /**
     * Runs once from the constructor and sets up app-wide wiring: lifecycle and sync listeners,
     * device capability checks, launch bookkeeping in preferences, device ids, stored experiments,
     * dynamic strings and user-comms seeds, periodic jobs, the locale receiver and config change
     * handling.
     */
    public final void initialize() {
        RxBus.appStates.subject.subscribe(new AppLifecycleListener(this), Functions.ON_ERROR_MISSING);
        Completable.fromAction(new StartupCacheWarmup((byte) 14)).subscribeOn(Schedulers.io()).subscribe();
        AppPreferences.get().contains("installed_version");
        // The mask 15 keeps the screen-layout size bits, and a value of 1 is the small size class,
        // which marks the device as not capable.
        if ((getResources2().getConfiguration().screenLayout & 15) == 1) {
            if (FlipLogger.MAIN.enabled) {
                Log.w(FlipLogger.LOG_TAG, "screen size too small");
            }
            this.isDeviceCapable = false;
        }
        // 33554432 bytes is 32 MiB; a heap limit below that also marks the device as not capable.
        if (Runtime.getRuntime().maxMemory() < 33554432) {
            if (FlipLogger.MAIN.enabled) {
                long maxMemory = Runtime.getRuntime().maxMemory() / 1048576;
                Log.w(FlipLogger.LOG_TAG, "heap size too small: " + maxMemory + " MB");
            }
            this.isDeviceCapable = false;
        }
        // The first launch time is written only while the stored value is 0, so later launches
        // keep the original time.
        if (AppPreferences.get().getLong("firstLaunchTime", 0L) == 0) {
            SharedPreferences.Editor edit = AppPreferences.get().edit();
            edit.putLong("firstLaunchTime", System.currentTimeMillis());
            edit.apply();
        }
        DisplayMetrics displayMetrics = getResources2().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // On a version change the launch count restarts at 1 and version-change observers run with
        // false.
        if (!"4.3.69".equals(AppPreferences.get().getString("lastLaunchedVersion", null))) {
            SharedPreferences.Editor versionEditor = AppPreferences.get().edit();
            versionEditor.putString("lastLaunchedVersion", "4.3.69");
            versionEditor.putInt("currentVersionLaunchCount", 1);
            versionEditor.apply();
            SessionObservers.INSTANCE.onVersionChanged(false);
        }
        if (!"4.3.69.5527".equals(AppPreferences.get().getString("lastLaunchedMinorVersion", null))) {
            SharedPreferences.Editor minorVersionEditor = AppPreferences.get().edit();
            minorVersionEditor.putString("lastLaunchedMinorVersion", "4.3.69.5527");
            minorVersionEditor.apply();
        }
        ScreenshotCapturer.errorHandler = ErrorReporter.INSTANCE;
        getSyncManager().statusRelay.subject.subscribeOn(Schedulers.io()).doOnNext(new ReportErrorMapper(this, (byte) 0)).filter(ProtocolCodec.STATE_FILTER).subscribe(new DispatchingHandler(this, (byte) 0), Functions.ON_ERROR_MISSING);
        SharedPreferences p = PreferencesOpener.open(getAppContext(), PreferenceFileName.uid_prefs);
        String savedUdid = p.getString("udid", null);
        // A stored udid is sent to Adjust at once and becomes deviceId; the temporary uuid is read
        // too, with a fresh random one as the fallback.
        if (savedUdid != null) {
            Adjust.addGlobalCallbackParameter("unique_id", savedUdid);
        }
        this.deviceId = savedUdid;
        this.tempUuid = p.getString("tuuid", UUID.randomUUID().toString());
        String storedUdid = this.deviceId;
        // When the stored udid equals this fixed value, it is replaced by a hash of the Android
        // ID, or of a random UUID when the Android ID is null or equals the second fixed value.
        // The new id is saved, logged and reported to Crashlytics.
        if (storedUdid != null && storedUdid.equals("41e29575c7361b2924f701502ca6d932b45b9e51")) {
            String androidId = Settings.Secure.getString(getAppContext().getApplicationContext().getContentResolver(), "android_id");
            if (androidId == null || androidId.equals("9774d56d682e549c")) {
                androidId = UUID.randomUUID().toString();
            }
            String hashedId = (String) new CacheKeyFunction((byte) 23).invoke(androidId);
            Adjust.addGlobalCallbackParameter("unique_id", hashedId);
            this.deviceId = hashedId;
            SharedPreferences.Editor editor = p.edit();
            editor.putString("udid", this.deviceId);
            editor.apply();
            if (FlipLogger.MAIN.enabled) {
                Log.w(FlipLogger.LOG_TAG, "invalid udid detected, resetting to " + this.deviceId);
            }
            CrashReporter.logNonFatal("Invalid udid", null);
        }
        String udid = this.deviceId;
        // Without a stored udid, one is derived the same way but not written here;
        // saveIdentityPrefs persists it later.
        if (udid == null) {
            String androidId = Settings.Secure.getString(getAppContext().getApplicationContext().getContentResolver(), "android_id");
            if (androidId == null || androidId.equals("9774d56d682e549c")) {
                androidId = UUID.randomUUID().toString();
            }
            udid = (String) new CacheKeyFunction((byte) 23).invoke(androidId);
            Adjust.addGlobalCallbackParameter("unique_id", udid);
            this.deviceId = udid;
        }
        // udid is never null at this point, so the Crashlytics key is always set through
        // CrashReporter.setCustomKey.
        if (udid != null) {
            CrashReporter.setCustomKey("udid", udid);
        }
        AudienceEventLogger audienceEventLogger = AudienceEventLogger.EXPERIMENT_UPDATER;
        SharedPreferences appPrefs = AppPreferences.get();
        // Server experiments stored as JSON are parsed into a map for the experiment updater;
        // unreadable JSON is printed and reported as non-fatal instead of failing startup.
        String serverExperimentsJson = appPrefs.getString("experiments_from_server", null);
        if (serverExperimentsJson != null) {
            Object parsedExperiments;
            try {
                parsedExperiments = GsonHelper.gson.fromJson(new StringReader(serverExperimentsJson), new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
            } catch (Throwable th) {
                th.printStackTrace();
                parsedExperiments = null;
            }
            Map map = (Map) parsedExperiments;
            if (map != null) {
                audienceEventLogger.updateExperiments(map);
            } else {
                CrashReporter.logNonFatal(serverExperimentsJson, new RuntimeException("Experiments was null, but json was not"));
            }
        }
        String fleaExperimentsJson = appPrefs.getString("experiments_from_flea", null);
        if (fleaExperimentsJson != null) {
            Object parsedFleaExperiments;
            try {
                parsedFleaExperiments = GsonHelper.gson.fromJson(new StringReader(fleaExperimentsJson), new com.google.gson.reflect.TypeToken<Map<String, Map<String, Object>>>() { }.getType());
            } catch (Throwable th2) {
                th2.printStackTrace();
                parsedFleaExperiments = null;
            }
            Map experiments = (Map) parsedFleaExperiments;
            // Builds a comma-separated list of name_group for each experiment that is not a client
            // test and whose group is not blank (StringsKt.isBlank). Example: {x:{group:"b"}, y:{group:"c",
            // client_test:true}} gives "x_b"; no match stores null.
            if (experiments != null) {
                synchronized (audienceEventLogger) {
                    StringBuilder sb = new StringBuilder();
                    for (String next : (Set<String>) experiments.keySet()) {
                        Map map2 = (Map) experiments.get(next);
                        if (!CommonUtils.getBooleanOrDefault("client_test", map2, false)) {
                            String stringFromMap = CommonUtils.getStringFromMap("group", map2);
                            if (stringFromMap != null && !StringsKt.isBlank(stringFromMap)) {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(next);
                                sb.append("_");
                                sb.append(stringFromMap);
                            }
                        }
                    }
                    AudienceEventLogger.extraExperiments = sb.length() > 0 ? sb.toString() : null;
                }
            } else {
                CrashReporter.logNonFatal(fleaExperimentsJson, new RuntimeException("Experiments from flea was null, but json was not"));
            }
        }
        ViewUtils.displayMetrics = getAppContext().getResources().getDisplayMetrics();
        // Registers the loader for the dynamic strings file, which, if the file is already cached
        // locally, delivers at once through fetchFile.
        fetchFile("dynamicStrings.json", new DataLoadCallback(this, (byte) 0));
        fetchFile("config.json", AdConfig.loader);
        fetchFile("services.json", ConfigServiceIndex.loader);
        Context context = this.appContext;
        Map itemsById = UserCommsDisplay.itemsById;
        // The built-in user-comms items are added only while the registry is empty, so items
        // already loaded are not overwritten. Several items name the next item's id in a SEQUENCE
        // action, which chains add-to-home, check-it-out and the two tips.
        if (itemsById.isEmpty()) {
            itemsById.putAll(MapsKt.mapOf(new Pair[]{
                    new Pair("add_magazine_to_home", new UserCommsItem("add_magazine_to_home", UserCommsType.DIALOG, context.getString(R.string.add_to_home_alert_title_format), context.getString(R.string.add_to_home_alert_message), UserCommsDisplayType.SLIDE_UP_SHEET, context.getString(R.string.action_sheet_add_to_home), context.getString(R.string.not_now_button), new UserCommsAction(UserCommsActionType.SEQUENCE, "topic_added_to_home_check_it_out"), null, 0, null)),
                    new Pair("follow_tab_tip_id", new UserCommsItem("follow_tab_tip_id", UserCommsType.TOOLTIP, context.getString(R.string.edu_follow_tab_tip), null, UserCommsDisplayType.HINT, null, null, null, null, 0, HintOrientation.VERTICAL)),
                    new Pair("launch_group_magazines", new UserCommsItem("launch_group_magazines", UserCommsType.EDU, null, null, UserCommsDisplayType.FULL_SCREEN, context.getString(R.string.get_started_button), null, null, CollectionsKt.listOf(new UserCommsPage[]{
                            new UserCommsPage("launch_group_magazines", context.getString(R.string.edu_group_magazine_create_title), null, context.getString(R.string.edu_group_magazine_create_subtitle), null, null),
                            new UserCommsPage("launch_group_magazines", context.getString(R.string.edu_group_magazine_invite_title), null, context.getString(R.string.edu_group_magazine_invite_subtitle), null, null),
                            new UserCommsPage("launch_group_magazines", context.getString(R.string.edu_group_magazine_flip_title), null, context.getString(R.string.edu_group_magazine_flip_subtitle), null, null)}), 0, null)),
                    new Pair("personalize_for_you", new UserCommsItem("personalize_for_you", UserCommsType.TOOLTIP, context.getString(R.string.edu_personalize_for_you), null, UserCommsDisplayType.HINT, context.getString(R.string.hint_dismiss), context.getString(R.string.hint_dismiss), new UserCommsAction(UserCommsActionType.CUSTOM, "todo"), null, 0, HintOrientation.VERTICAL)),
                    new Pair("search_more_topics_tooltip", new UserCommsItem("search_more_topics_tooltip", UserCommsType.TOOLTIP, context.getString(R.string.hint_search_more_topics), null, UserCommsDisplayType.HINT, null, context.getString(R.string.hint_dismiss), null, null, 0, HintOrientation.VERTICAL)),
                    new Pair("topic_added_to_home_check_it_out", new UserCommsItem("topic_added_to_home_check_it_out", UserCommsType.DIRECT_RESPONSE, context.getString(R.string.edu_topic_added_home_check_it_out_title), null, UserCommsDisplayType.SNACKBAR, context.getString(R.string.edu_topic_added_home_check_it_out_action_button), null, new UserCommsAction(UserCommsActionType.SEQUENCE, "topic_added_to_home_tip"), null, 5000, HintOrientation.VERTICAL)),
                    new Pair("topic_added_to_home_tip", new UserCommsItem("topic_added_to_home_tip", UserCommsType.TOOLTIP, context.getString(R.string.edu_topic_added_topic_home_tip_title), null, UserCommsDisplayType.HINT, context.getString(R.string.hint_dismiss), context.getString(R.string.hint_dismiss), new UserCommsAction(UserCommsActionType.SEQUENCE, "topic_added_personalize_tip"), null, 0, HintOrientation.VERTICAL)),
                    new Pair("topic_added_personalize_tip", new UserCommsItem("topic_added_personalize_tip", UserCommsType.TOOLTIP, context.getString(R.string.edu_personalize_topic_tip_title), null, UserCommsDisplayType.HINT, null, context.getString(R.string.hint_dismiss), null, null, 0, HintOrientation.VERTICAL))}));
        }
        // Server-driven user comms are fetched unless the config disables that API; the response
        // is handled by AppFunctions.USER_COMMS_STORE on Schedulers.io().
        if (!AdConfig.current().getDisableUserCommsApi()) {
            Observable<UserCommsResponse> userComms = instance.getApiClient().getService().getUserComms();
            userComms.observeOn(Schedulers.io()).doOnNext(AppFunctions.USER_COMMS_STORE::accept).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        }
        TimeUnit timeUnit = TimeUnit.MINUTES;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Subscribes SubmitCallback to an Observable.interval made from the values 1 and 5 on scheduler
        // Schedulers.computation().
        Observable.interval(Math.max(0L, 1L), Math.max(0L, 5L), timeUnit, scheduler).subscribe(new SubmitCallback(this, (byte) 29), Functions.ON_ERROR_MISSING);
        Completable.fromAction(new MultiCallback(this, (byte) 9)).subscribeOn(Schedulers.io()).subscribe();
        LocaleChangeReceiver dVar = new LocaleChangeReceiver(this, (byte) 7);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
        // Only the locale-change broadcast is registered; the receiver is given this object.
        getAppContext().registerReceiver(dVar, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter2.addAction("android.intent.action.SCREEN_OFF");
        intentFilter2.addAction("android.intent.action.USER_PRESENT");
        if (this.pushFlags == 0) {
            this.pushFlags = 6;
        }
        // Config changes are handled by PolymorphicHandler, and startup observers run last, with
        // the current account, after all the wiring above.
        AdConfig.configChanges.subject.doOnNext(new PolymorphicHandler(this, (byte) 29)).subscribe();
        SessionObservers sessionObservers = SessionObservers.INSTANCE;
        UserSession currentAccount = getCurrentAccount();
        sessionObservers.onStartup(currentAccount);
    }

    /** The section and item the user is on, for reports; null when the screen showing them goes away. */
    public Section activeSection;
    public FeedItem activeItem;

    public final void updateActiveSection(Section section, FeedItem item) {
        this.activeSection = section;
        this.activeItem = item;
    }

    /** The screen showing this section goes away, so it is no longer the active one. */
    public final void detachSection(Section section, FeedItem item) {
        if (this.activeSection == section) {
            updateActiveSection(null, null);
        }
    }

    public final void runDelayed(long delayMillis, Runnable runnable) {
        this.mainHandler.postDelayed(runnable, delayMillis);
    }

    public final void postDelayed(LoadingDialogRunnable loadingDialogRunnable, long delayMillis) {
        this.mainHandler.postDelayed(loadingDialogRunnable, delayMillis);
    }

    /**
     * The action is wrapped in a ActionRunnable and always queued, even when called from the
     * main thread; use runOnMain to run it inline there.
     */
    public final void postToMain(Action action) {
        this.mainHandler.post(new ActionRunnable(action, (byte) 5));
    }

    /**
     * Does nothing when the current account has no account for the service. Otherwise it deletes
     * that account's row, drops the service's private sections, asks the server to remove it and
     * refreshes every section tied to the service.
     */
    public final void removeAccount(String service) {
        Account account = getCurrentAccount().findAccountByService(service);
        if (account != null) {
            UserSession currentAccount = getCurrentAccount();
            List accountList = Collections.singletonList(account);
            currentAccount.sessionManager.runInDatabase("accounts", true, new AccountsTableWriter(currentAccount, accountList, (byte) 2));
            getCurrentAccount().removePrivateSections(service);
            UserSession currentAccount2 = getCurrentAccount();
            FlapClient flapClient = this.requestBuilder;
            RemoveAccountRequest removeAccountRequest = new RemoveAccountRequest(flapClient, currentAccount2);
            removeAccountRequest.service = service;
            removeAccountRequest.submit();
            removeItemsForSection(service);
        }
    }

    /**
     * The anonymous user "0" has nothing stored, so nothing is loaded for it; otherwise four
     * tables are loaded in order through runInDatabase, each with its own TableLoader.
     */
    public final void refreshAccountData(UserSession userSession) {
        if (!Objects.equals(userSession.userId, "0")) {
            String[] strArr = {"sections", "accounts", "userstate", "magazines"};
            for (int i = 0; i < 4; i++) {
                String table = strArr[i];
                TableLoader tableLoader = new TableLoader(userSession, this, table, (byte) 0);
                // Passing false means a call from the main thread logs an error, though the load
                // still runs.
                runInDatabase(table, false, tableLoader);
            }
        }
    }

    /**
     * Switches to a fresh anonymous session "0" and wipes per-user data: disk caches, user state,
     * account rows, private sections, stored user id, language settings, user-scoped preferences,
     * memory cache and notification counts.
     */
    public final void resetSession() {
        // Clearing tempUuid first makes saveIdentityPrefs, called from switchAccount, generate a
        // new tuuid for the anonymous session.
        this.tempUuid = null;
        UserSession userSession = new UserSession("0");
        ((DiskCache) ItemCache.itemStore.getValue()).clear();
        ((DiskCache) ItemCache.sidebarStore.getValue()).clear();
        ((DiskCache) ItemCache.metaStore.getValue()).clear();
        userSession.enqueueStateChange(new ClearUserStateChange(userSession, (byte) 15));
        // The account rows are written through AccountsTableWriter before the in-memory map is
        // cleared, so the writer gets the account list.
        ArrayList arrayList = new ArrayList(userSession.accounts.values());
        userSession.sessionManager.runInDatabase("accounts", true, new AccountsTableWriter(userSession, arrayList, (byte) 2));
        userSession.accounts.clear();
        PrivateSectionIndex.get().clear();
        PrivateSections.sections = Collections.emptyList();
        switchAccount(userSession);
        CallbackHolder callbackHolder = this.userStore;
        synchronized (callbackHolder) {
            callbackHolder.cachedUser = null;
            SharedPreferences.Editor edit = callbackHolder.preferences.edit();
            edit.remove("uid");
            edit.remove("tuuid");
            edit.apply();
        }
        // Content and app language go back to the system default.
        EditionRegistry.setLocale("use_system_default");
        EditionRegistry.setLanguage("use_system_default");
        SharedPreferences.Editor userSettingsEditor = PreferencesOpener.open(getAppContext(), PreferenceFileName.user_settings).edit();
        userSettingsEditor.clear();
        userSettingsEditor.apply();
        SharedPreferences.Editor prefsEditor = AppPreferences.get().edit();
        prefsEditor.remove("last_persistent_video_ad_seen");
        prefsEditor.apply();
        FeedItemCache.cache.evictAll();
        NotificationRepository notificationCounts = NotificationRepository.instance;
        // Every notification tab count is set to zero, and with them the total.
        for (NotificationTab notificationTab : (Iterable<NotificationTab>) NotificationTab.getEntries()) {
            notificationCounts.getUnreadCounts().put(notificationTab, 0);
        }
        EventBus adSubject = UserSession.eventBus;
        // By now the current account is the new anonymous session, so the reset event carries it
        // rather than the old user.
        UserResetEvent userResetEvent = new UserResetEvent(getCurrentAccount());
        adSubject.subject.onNext(userResetEvent);
    }

    /**
     * The delay in delayMillis comes first, and the action is always posted, even on the main thread.
     */
    public final void postDelayedToMain(long delayMillis, Action action) {
        this.mainHandler.postDelayed(new ActionRunnable(action, (byte) 6), delayMillis);
    }

    /**
     * On the main thread the action runs before this returns; otherwise it runs later, so callers
     * must not rely on it having run.
     */
    public final void runOnMain(Action action) {
        if (isMainThread()) {
            action.invoke();
        } else {
            postToMain(action);
        }
    }

    /** Queues the task on the main thread, also when called from it. */
    public final void post(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    public final void runOnMainRunnable(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }
    }

    /**
     * A new tuuid is generated when none exists, or when the current user is "0" but the stored
     * uid is not "0", which includes a missing stored uid. Example: stored uid "123" after a reset
     * gives a fresh tuuid. The three values are written only when any of them differs from what is
     * stored.
     */
    public final void saveIdentityPrefs() {
        SharedPreferences p = PreferencesOpener.open(getAppContext(), PreferenceFileName.uid_prefs);
        if (this.tempUuid == null || ("0".equals(getCurrentAccount().userId) && !"0".equals(p.getString("uid", null)))) {
            String uuid = UUID.randomUUID().toString();
            this.tempUuid = uuid;
            if (FlipLogger.MAIN.enabled) {
                Log.i(FlipLogger.LOG_TAG, "generating a new TUUID: " + uuid);
            }
        }
        String storedUid = p.getString("uid", null);
        String storedUdid = p.getString("udid", null);
        String storedTuuid = p.getString("tuuid", null);
        // A null stored value always counts as different, so a first run writes all three values.
        if (storedUid == null || !storedUid.equals(getCurrentAccount().userId) || storedUdid == null || !storedUdid.equals(this.deviceId) || storedTuuid == null || !storedTuuid.equals(this.tempUuid)) {
            SharedPreferences.Editor edit = p.edit();
            edit.putString("uid", getCurrentAccount().userId);
            edit.putString("udid", this.deviceId);
            edit.putString("tuuid", this.tempUuid);
            edit.apply();
        }
        FlipLogger flipLogger = this.logger;
        if (flipLogger.enabled) {
            String tag = flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name;
            String savedUid = p.getString("uid", null);
            String savedUdid = p.getString("udid", null);
            Log.d(tag, "saved uid=" + savedUid + " udid=" + savedUdid + " tuuid=" + p.getString("tuuid", null));
        }
    }

    /**
     * Holds this object's monitor for the whole switch; getCurrentAccount and saveIdentityPrefs
     * take the same monitor again, which Java allows for the same thread.
     */
    public final void switchAccount(UserSession userSession) {
        synchronized (this) {
            UserSession currentSession = this.currentAccount;
            FlipLogger flipLogger = this.logger;
            // Passing the current session again only re-announces it, with no previous user.
            if (currentSession == userSession) {
                if (flipLogger.enabled) {
                    Log.i(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "User uid changed: " + userSession);
                }
                SessionObservers.INSTANCE.onUserChanged(userSession, null);
            } else {
                if (flipLogger.enabled) {
                    Log.i(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Switching user from " + this.currentAccount + " to " + userSession);
                }
                UserSession previousSession = this.currentAccount;
                // sameUser is true when there was no previous session or the user id is the same; only a
                // real change of user id saves the old user's data and clears private sections.
                boolean sameUser = previousSession == null || Objects.equals(previousSession.userId, userSession.userId);
                if (!sameUser) {
                    // An old user with a real account is saved through DataLoadTask; an old
                    // anonymous user gets ReportSingle after a 500 ms delay on Schedulers.io().
                    if (!previousSession.hasNoFlipboardAccount()) {
                        runAsyncRunnable(new DataLoadTask(previousSession, (byte) 0));
                    } else {
                        io.reactivex.rxjava3.functions.Action reportSingle = new DataLoadTask(previousSession, (byte) 0)::run;
                        Completable source = Completable.complete().subscribeOn(Schedulers.io());
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        Scheduler scheduler = Schedulers.computation();
                        Objects.requireNonNull(timeUnit, "unit is null");
                        Objects.requireNonNull(scheduler, "scheduler is null");
                        source.delay(500L, timeUnit, scheduler).doOnComplete(reportSingle).subscribe();
                    }
                    PrivateSectionIndex.get().clear();
                    PrivateSections.sections = Collections.emptyList();
                }
                this.currentAccount = userSession;
                // Observers get the old session only when the user id changed, otherwise null.
                SessionObservers.INSTANCE.onUserChanged(userSession, sameUser ? null : previousSession);
            }
            // After every switch the uid goes to Crashlytics and Adjust, the identity values are
            // saved and the help desk learns the user; recommendedBoards is cleared so it is built again
            // for this user.
            CrashReporter.setCustomKey("uid", userSession.userId);
            Adjust.addGlobalCallbackParameter("uid", userSession.userId);
            saveIdentityPrefs();
            ComposeLogger.logoutIfNeeded();
            userSession.recommendedBoards = null;
            EventBus adSubject = UserSession.eventBus;
            UserLoadedEvent userLoadedEvent = new UserLoadedEvent(userSession);
            adSubject.subject.onNext(userLoadedEvent);
            this.userChangeSubject.post(userSession);
            SharedPreferences.Editor edit = AppPreferences.get().edit();
            edit.remove("last_persistent_video_ad_seen");
            edit.apply();
        }
    }

    /**
     * False until a motion state exists; true when either delta is above the shared threshold in
     * either direction.
     */
    public final boolean isSensorMoving() {
        MotionState motionState = this.sensorState;
        return motionState != null && (Math.abs(motionState.deltaX) > MotionState.THRESHOLD || Math.abs(motionState.deltaY) > MotionState.THRESHOLD);
    }

    /**
     * Forces a fresh download of config.json and blocks the caller until the file is marked ready
     * or 20 seconds pass, then returns whatever config is current. The sync manager's second state
     * flag is turned off for the download and turned back on afterwards only if it was set before
     * and RxBus.isActive() is false.
     */
    public final AdConfig fetchConfig() {
        boolean wasMetered = getSyncManager().metered;
        MobileDataManager syncManager = getSyncManager();
        syncManager.updateState(syncManager.connected, false, syncManager.wifiConnected);
        RemoteConfigFile downloadTask = getDownloadTask("config.json");
        // Clearing ready first means the wait below ends only after a new download, not because of
        // an older copy.
        downloadTask.setReady(false);
        downloadTask.refetchIfStale(true);
        try {
            synchronized (downloadTask) {
                // waits up to 20 seconds for the config to arrive
                long deadline = System.currentTimeMillis() + 20000;
                // The loop computes the time left again after each wakeup, so an early or
                // unrelated wakeup does not end the wait before the deadline; it ends when another
                // thread sets ready and notifies the task's monitor, or at the deadline.
                for (long currentTimeMillis = System.currentTimeMillis(); currentTimeMillis < deadline && !downloadTask.ready; currentTimeMillis = System.currentTimeMillis()) {
                    downloadTask.wait(deadline - currentTimeMillis);
                }
            }
        } catch (InterruptedException e) {
            if (FlipLogger.MAIN.enabled) {
                Log.w(FlipLogger.LOG_TAG, "config fetch interrupted", e);
            }
        }
        if (wasMetered) {
            if (!RxBus.isActive()) {
                MobileDataManager syncManager2 = getSyncManager();
                syncManager2.updateState(syncManager2.connected, true, syncManager2.wifiConnected);
            }
        }
        return AdConfig.current();
    }

    /**
     * Returns at once while the metered flag is set; otherwise it calls refetchIfStale(false) on
     * every tracked remote file while holding the fileTasks lock.
     */
    public final void pauseTimers() {
        if (getSyncManager().metered) {
            return;
        }
        synchronized (this.fileTasks) {
            for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap(this.fileTasks).entrySet()) {
                ((RemoteConfigFile) entry.getValue()).refetchIfStale(false);
            }
        }
    }

    /**
     * An empty token is sent as null, and the last flag tells the service whether no token was
     * given; the request runs on Schedulers.io() and the result goes through UserInfoHandler.
     */
    public final Observable fetchUserInfo(String service, String username, String password, String givenToken) {
        String token = TextUtils.isEmpty(givenToken) ? null : givenToken;
        Observable<UserInfo> userInfo = getApiClient().getService().requestUserInfo(service, username, password, token, token == null);
        return userInfo.subscribeOn(Schedulers.io()).doOnNext(new UserInfoHandler(this, (byte) 1));
    }

    /**
     * Sends the "flipboard" account's new name, avatar URL (null keeps the picture, "" removes it), bio and username
     * (empty keeps it, as the details screen allows); once the server takes them they are written into that account's
     * UserService, which the profile header and Edit profile read, and the profile is bound again (ProfileRefreshEvent).
     */
    public final Observable<FlipboardBaseResponse> updateProfile(String name, String avatar, String bio, String screenname) {
        return getApiClient().getService().updateAccountProfile(name, screenname, bio, avatar).subscribeOn(Schedulers.io()).doOnNext(result -> {
            Account account = result.success ? StringUtils2.findAccount(this, "flipboard") : null;
            if (account == null) return;
            account.userService.setName(name);
            if (!TextUtils.isEmpty(screenname)) account.userService.setScreenname(screenname);
            account.userService.setDescription(bio);
            if (avatar != null) account.userService.setProfileImageUrl(avatar.isEmpty() ? null : avatar);
            UserSession.eventBus.post(new ProfileRefreshEvent(getCurrentAccount()));
        });
    }

    /**
     * Collects, in first-seen order, the sections of the current account whose content service
     * matches, followed by matching private sections, and refreshes them in one batch with 504 as
     * the last argument.
     */
    public final void removeItemsForSection(String service) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        CopyOnWriteArrayList sections = getCurrentAccount().sections;
        ArrayList arrayList = new ArrayList();
        for (Object section : sections) {
            if (((Section) section).getContentService().equals(service)) {
                arrayList.add(section);
            }
        }
        CollectionsKt.toCollection(arrayList, linkedHashSet);
        ArrayList arrayList2 = new ArrayList();
        for (Object section : (Iterable) PrivateSections.sections) {
            if (((Section) section).getServiceOrDefault().equals(service)) {
                arrayList2.add(section);
            }
        }
        CollectionsKt.toCollection(arrayList2, linkedHashSet);
        FeedSectionUpdater.refreshSections(linkedHashSet, false, false);
    }

    /**
     * Gives the handler a database and table name and runs it inside one transaction: it commits
     * only if run() returns normally, and an exception rolls back. The handler's cursor is always
     * closed afterwards.
     */
    public final void runInDatabase(String table, boolean mainThreadAllowed, DatabaseTask databaseHandler) {
        // A false second argument marks work that should not run on the main thread; breaking that
        // only logs an error.
        if (!mainThreadAllowed && isMainThread()) {
            String message = "Database table " + table + " is being accessed on the main thread when it shouldn't be";
            FlipLogger flipLogger = this.logger;
            if (flipLogger.enabled) {
                Log.e(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, message);
            }
        }
        try {
            SQLiteDatabase database;
            // Opening is serialised on this object; if the writable database cannot be opened, the
            // readable one is used.
            synchronized (this) {
                try {
                    database = ((SQLiteOpenHelper) this.dbHelperLazy.getValue()).getWritableDatabase();
                } catch (Exception unused) {
                    database = ((SQLiteOpenHelper) this.dbHelperLazy.getValue()).getReadableDatabase();
                }
            }
            databaseHandler.database = database;
            databaseHandler.table = table;
            database.beginTransaction();
            try {
                databaseHandler.run();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                Cursor cursor = databaseHandler.cursor;
                if (cursor != null) {
                    cursor.close();
                    databaseHandler.cursor = null;
                }
            }
        } catch (SQLiteException e) {
            FlipLogger.INTERNAL.logException(e);
        }
    }

    /**
     * Get-or-create under the fileTasks lock, so all callers share one RemoteConfigFile per name.
     */
    public final RemoteConfigFile getDownloadTask(String fileName) {
        RemoteConfigFile remoteConfigFile;
        synchronized (this.fileTasks) {
            remoteConfigFile = (RemoteConfigFile) this.fileTasks.get(fileName);
            if (remoteConfigFile == null) {
                remoteConfigFile = new RemoteConfigFile(fileName);
                this.fileTasks.put(fileName, remoteConfigFile);
            }
        }
        return remoteConfigFile;
    }

    /**
     * Registers the listener at most once per file. If the file is already ready, the cached bytes
     * are passed to it at once with false as the first argument. A refetch is then asked for when
     * the copy is stale.
     */
    public final RemoteConfigFile fetchFile(String fileName, RemoteFileListener listener) {
        RemoteConfigFile remoteConfigFile;
        synchronized (this.fileTasks) {
            remoteConfigFile = (RemoteConfigFile) this.fileTasks.get(fileName);
            if (remoteConfigFile == null) {
                remoteConfigFile = new RemoteConfigFile(fileName);
                this.fileTasks.put(fileName, remoteConfigFile);
            }
        }
        ArrayList arrayList = remoteConfigFile.loadListeners;
        if (!arrayList.contains(listener)) {
            arrayList.add(listener);
        }
        if (remoteConfigFile.ready) {
            String cacheKey = remoteConfigFile.cacheKey;
            try {
                byte[] loadBytes = remoteConfigFile.loadBytes();
                // A ready file whose bytes are null reports a missing local copy to the listener.
                if (loadBytes != null) {
                    remoteConfigFile.setReady(true);
                    listener.onLoaded(false, loadBytes, cacheKey);
                } else {
                    listener.onFailed("missing local file for: " + cacheKey);
                }
            } catch (RuntimeException e) {
                Object[] args = new Object[2];
                FlipLogger flipLogger = FlipLogger.MAIN;
                args[0] = remoteConfigFile.cacheKey;
                args[1] = e;
                flipLogger.error("Removing local copy of remote %s: exception=%E", args);
                remoteConfigFile.setReady(false);
                remoteConfigFile.cacheFile.delete();
                remoteConfigFile.scheduleRefetch(2000L);
            }
        }
        remoteConfigFile.refetchIfStale(false);
        return remoteConfigFile;
    }

    /**
     * Memoised: the field is filled from the installed_version preference the first time. If that
     * preference is missing, the value becomes "unknownBundle" only for system apps or updated
     * system apps (flags 1 and 128, together 129); other apps get null.
     */
    public final String getInstalledVersion() {
        boolean isSystemApp;
        String version = this.installedVersion;
        if (version == null) {
            version = AppPreferences.get().getString("installed_version", null);
            this.installedVersion = version;
        }
        if (version == null) {
            Context context = this.appContext;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                    isSystemApp = true;
                } else {
                    isSystemApp = false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                isSystemApp = false;
            }
            if (isSystemApp) {
                this.installedVersion = "unknownBundle";
            }
        }
        return this.installedVersion;
    }

    public final SectionLog getSidebarState() {
        return (SectionLog) this.navStateLazy.getValue();
    }

    public final Resources getResources() {
        return this.appContext.getResources();
    }

    /** The signed-in user's session (getCurrentAccount). */
    public final UserSession getUser() {
        return getCurrentAccount();
    }

    public final UserSession user() {
        return getCurrentAccount();
    }

    public final Context getAppContext() {
        return (Context) this.contextLazy.getValue();
    }

    public final Typeface getBoldTypeface() {
        return (Typeface) this.boldTypeface.getValue();
    }

    public final Typeface getBoldSerifTypeface() {
        return (Typeface) this.boldSerifTypeface.getValue();
    }

    /**
     * Never returns null: a null id is logged and replaced by the default service id, and an
     * unknown id gives a new ConfigService that has only the id set.
     */
    public final ConfigService getConfigService(String serviceId) {
        if (serviceId == null) {
            FlipLogger flipLogger = this.logger;
            if (flipLogger.enabled) {
                Log.w(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "null service provided for getConfigService");
            }
        }
        if (serviceId == null) {
            serviceId = "flipboard";
        }
        Map map = ConfigServiceIndex.byId;
        if (map == null) {
            map = Collections.emptyMap();
        }
        ConfigService configService = (ConfigService) map.get(serviceId);
        if (configService == null) {
            configService = new ConfigService();
            configService.id = serviceId;
        }
        return configService;
    }

    /**
     * Unlike getConfigService, it returns null both for a null domain and for an unknown one.
     */
    public final ConfigService getConfigServiceByDomain(String domain) {
        if (domain == null) {
            FlipLogger flipLogger = this.logger;
            if (flipLogger.enabled) {
                Log.w(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "null service provided for getConfigServiceFromDomain");
            }
            return null;
        }
        Map map = ConfigServiceIndex.byDomain;
        if (map == null) {
            map = Collections.emptyMap();
        }
        return (ConfigService) map.get(domain);
    }

    public final boolean isFeatureEnabled() {
        return (Boolean) this.featureFlagLazy.getValue();
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return (FirebaseAnalytics) this.firebaseAnalyticsLazy.getValue();
    }

    public final FlapClient flapClient() {
        return getApiClient();
    }

    public final FlapClient getApiClient() {
        return (FlapClient) this.apiLazy.getValue();
    }

    public final boolean isLoggedOut() {
        return (Boolean) this.isLoggedOutLazy.getValue();
    }

    /** The topic customizer's Maestra assistant button is offered only when remote config turns it on. */
    public final boolean isMaestraAvailable() {
        return TokenCheckTask.getInstance().isEnabled("enable_maestra");
    }

    /** The restricted (partner "boxer") build: social cards, invites and social counts are off. */
    public final boolean isRestricted() {
        return isLoggedOut();
    }

    /** Colour of section links in item text. */
    public final int getLinkColor() {
        return androidx.core.content.ContextCompat.getColor(appContext, flipboard.app.R.color.link_blue);
    }

    public final Typeface getMediumTypeface() {
        return (Typeface) this.mediumTypeface.getValue();
    }

    public final MobileDataManager getSyncManager() {
        return (MobileDataManager) this.syncManagerLazy.getValue();
    }

    public final MobileDataManager getNetworkManager() {
        return getSyncManager();
    }

    /** Fetches the commentary of sections and items for the profile and other screens. */
    public final SectionFetcher getSectionFetcher() {
        return sectionFetcher;
    }

    private final SectionFetcher sectionFetcher = new SectionFetcher();

    public final Typeface getDefaultTypeface() {
        return (Typeface) this.defaultTypeface.getValue();
    }

    public final Resources getResources2() {
        Resources resources = this.appContext.getResources();
        return resources;
    }

    /** Whether this is the briefing companion build rather than the main app. */
    public final boolean isBriefing() {
        return DeviceUtils.isBriefingApp(this);
    }

    /** The same as isBriefing (the Briefing Plus companion build). */
    public final boolean isBriefingPlus() {
        return isBriefing();
    }

    /**
     * Large screens use the TOC layout and all others the home carousel.
     */
    public final HomeLayout getTocMode() {
        if (isLargeScreen()) {
            return HomeLayout.TOC;
        }
        return HomeLayout.HOME_CAROUSEL;
    }

    /**
     * Unknown names fall back to the default typeface; the name must not be null, because a switch
     * on a string dereferences it.
     */
    public final Typeface getTypefaceByName(String name) {
        switch (name) {
            case "normalBold":
                return (Typeface) this.normalBoldTypeface.getValue();
            case "medium":
                return getMediumTypeface();
            case "boldSerif":
                return getBoldSerifTypeface();
            case "normalSerif":
                return (Typeface) this.normalSerifTypeface.getValue();
            case "bold":
                return getBoldTypeface();
            case "black":
                return (Typeface) this.blackTypeface.getValue();
            case "mediumCondensed":
                return (Typeface) this.mediumCondensedTypeface.getValue();
            case "light":
                return (Typeface) this.lightTypeface.getValue();
            default:
                break;
        }
        return getDefaultTypeface();
    }

    /**
     * Appends the identity and device query string to url. Example: "/feed" for user 123 with 1.0
     * text scale becomes
     * "/feed?udid=...&tuuid=...&ver=...&device=...&lang=en&locale=...&screensize=1.0&userid=123".
     * userid is left off when the account has no real account; null input gives null.
     */
    public final String appendQueryParams(String url) {
        if (url == null) {
            return null;
        }
        UserSession currentAccount = getCurrentAccount();
        Object[] objArr = new Object[7];
        FlapClient flapClient = this.requestBuilder;
        StringBuilder sb = new StringBuilder(128);
        sb.append(url);
        String locale = LocaleHelper.getLocale();
        String language = Locale.getDefault().getLanguage();
        // The udid and tuuid come from the client's own manager reference, and the version, device
        // name and text scale come from the static instance.
        AppSessionManager manager = flapClient.manager;
        objArr[0] = manager.deviceId;
        objArr[1] = manager.tempUuid;
        objArr[2] = instance.getApiClient().getAppVersion();
        objArr[3] = android.net.Uri.encode(instance.getApiClient().getDeviceName());
        objArr[4] = android.net.Uri.encode(language);
        objArr[5] = android.net.Uri.encode(locale);
        // The scale is formatted with one decimal place by %.1f.
        objArr[6] = ((Number) instance.textScaleLazy.getValue()).floatValue();
        sb.append(String.format(Locale.US, "?udid=%s&tuuid=%s&ver=%s&device=%s&lang=%s&locale=%s&screensize=%.1f", objArr));
        if (!currentAccount.hasNoFlipboardAccount()) {
            sb.append("&userid=");
            sb.append(currentAccount.userId);
        }
        return sb.toString();
    }

    /**
     * Lazily creates the session from the uid stored in uid_prefs, using the anonymous "0" when
     * none is stored; the method is synchronized, so concurrent first calls build only one
     * session.
     */
    public final UserSession currentUser() {
        return getCurrentAccount();
    }

    public final synchronized UserSession getCurrentAccount() {
        UserSession userSession = this.currentAccount;
        if (userSession == null) {
            Context appContext = getAppContext();
            String uid = PreferencesOpener.open(appContext, PreferenceFileName.uid_prefs).getString("uid", null);
            String message = "Uid is " + uid + ", udid is " + PreferencesOpener.open(getAppContext(), PreferenceFileName.uid_prefs).getString("udid", null);
            System.out.println(message);
            userSession = new UserSession(uid == null ? "0" : uid);
            this.currentAccount = userSession;
        }
        return userSession;
    }

    /**
     * Returns true exactly when isLargeScreen is false.
     */
    public final boolean isNotLoggedIn() {
        if (!isLargeScreen()) {
            return true;
        }
        return false;
    }
}
