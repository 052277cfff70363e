/*
 * Boots the application process: onCreate runs the one-time component setup, then network config
 * and logging, a one-time install referrer read, the Adjust SDK, the Helpshift SDK, the Open
 * Measurement layer and comScore, in that fixed order. componentHolder holds the injected
 * component and generatedComponent exposes it. initializeApp is the only place that assigns
 * networkConfigInitializationFunc, so it must run before anything reads that field. Process-wide
 * state is shared through singletons such as AppSessionManager, HelpshiftContext, OmidManager and
 * AppStateTracker. The other overrides adjust framework callbacks: startActivity adds the new-task
 * flag, attachBaseContext applies the saved locale, and onConfigurationChanged refreshes the
 * locale and display metrics.
 */
package flipboard.app

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AppPreferences
import unnamed.FlipLogger
import unnamed.HelpshiftContext
import unnamed.MultiRoleHolder
import unnamed.OmidActivityTracker
import unnamed.PreferenceFileName
import unnamed.PreferencesOpener
import unnamed.SettingsJsonParser
import unnamed.VolumeBridgeState
import unnamed.AdjustCallbacks
import unnamed.AppConsumer
import unnamed.AppLifecycleObserver
import unnamed.AppSessionManager
import unnamed.AppStateTracker
import unnamed.BackgroundTasks
import unnamed.Checks
import unnamed.ComponentHolderFactory
import unnamed.ContextHolder
import unnamed.DeviceProfile
import unnamed.EmptyObserver
import unnamed.FlagState
import unnamed.FlapServiceComponent
import unnamed.HdmiReceiver
import unnamed.HdmiState
import unnamed.HelpshiftHelper
import unnamed.HelpshiftSdk
import unnamed.HsConfig
import unnamed.HsInstallTask
import unnamed.HsLogHolder
import unnamed.HsTask
import unnamed.HsValidator
import unnamed.IdCache
import unnamed.IdPersistence
import unnamed.InstallReferrerHelper
import unnamed.LocaleHelper
import unnamed.Logger2
import unnamed.NetworkConfigInitializer
import unnamed.OmidCallback
import unnamed.OmidErrorHandler
import unnamed.OmidManager
import unnamed.OmidSdk
import unnamed.ReferrerRequest
import unnamed.ReferrerService
import unnamed.ScreenInfo
import unnamed.StartupTask
import unnamed.ViewUtils
import unnamed.VolumeObserver

class FlipboardApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * Assigned only inside initializeApp, so reading it before that call throws
     * UninitializedPropertyAccessException; this is why onCreate calls initializeApp before using
     * it.
     */
    lateinit var networkConfigInitializationFunc: NetworkConfigInitializer
    /**
     * Guards only the injection block, so repeated initializeApp calls do not rebuild the
     * initializer; the super.onCreate call after the block runs on every call.
     */
    var initialized = false
    /**
     * Supplies the generated dependency component: generatedComponent returns it as is, and
     * initializeApp casts it to FlapServiceComponent.
     */
    val componentHolder = ApplicationComponentManager(ComponentHolderFactory(this, 1.toByte()))
    /**
     * Added to the process lifecycle registry near the end of onCreate, and only on the path where
     * the measurement state is enabled.
     */
    val lifecycleObserver = AppLifecycleObserver(this)

    /**
     * Required by GeneratedComponentManager; callers cast the returned object to the component type
     * they need.
     */
    override fun generatedComponent(): Any {
        return componentHolder.generatedComponent()
    }

    /**
     * Performs the one-time dependency injection before the framework's onCreate runs.
     */
    fun initializeApp() {
        if (!initialized) {
            initialized = true
            // Creates the session manager from the component; the cast throws ClassCastException
            // for any other component.
            val appSession = (componentHolder.generatedComponent() as FlapServiceComponent).sessionManager.get()
            this.networkConfigInitializationFunc = NetworkConfigInitializer(15.toByte())
        }
        // Application.onCreate runs from here rather than from the override below, so onCreate
        // must not call super itself.
        super.onCreate()
    }

    override fun onCreate() {
        val defaultDisplayMetrics = ViewUtils.displayMetrics
        initializeApp()

        // Depends on the field that initializeApp assigned one line above.
        this.networkConfigInitializationFunc.initialize(this)
        Logger2.initialize()

        val referrerLog = InstallReferrerHelper.log
        val preferences = AppPreferences.get()
        // Once this shared-preferences flag is true, the referrer request is skipped; this method
        // only reads the flag and never sets it.
        if (!preferences.getBoolean("pref_install_referrer_is_read", false)) {
            val referrerStream = ReferrerService.instance.api.getInstallReferrer(ReferrerRequest.DEFAULT)
                .doOnNext(AppConsumer(this, 8.toByte()))
            // The observer is kept in InstallReferrerHelper.subscription after subscribing, so the
            // subscription can still be reached after onCreate returns.
            val referrerObserver = EmptyObserver(0.toByte())
            referrerStream.subscribe(referrerObserver)
            InstallReferrerHelper.subscription = referrerObserver
        }

        val adjustTracker = Adjust.getDefaultInstance()
        val adjustConfig = AdjustConfig(
            this,
            "<ADJUST_APP_TOKEN>", AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        // The deep-link and attribution listeners are set on the config before Adjust.initSdk,
        // because the SDK reads its settings from the config when it starts.
        adjustConfig.setOnDeferredDeeplinkResponseListener(AdjustCallbacks(20.toByte()))
        adjustConfig.setOnAttributionChangedListener(AdjustCallbacks(21.toByte()))
        Adjust.initSdk(adjustConfig)
        // Tags every Adjust event with the uid of the user held by AppSessionManager at launch.
        Adjust.addGlobalCallbackParameter(
            "uid",
            AppSessionManager.instance.currentUser().userId
        )

        // Helpshift installation
        val helpshiftHelper = HelpshiftHelper
        // Install options for the support SDK, kept in insertion order; the orientation key is
        // added only when the app is portrait-only.
        val properties = linkedMapOf<String, Any>("notificationIcon" to R.drawable.flipboard_status_bar)
        if (AppSessionManager.instance.isNotLoggedIn()) {
            properties["screenOrientation"] = Configuration.ORIENTATION_PORTRAIT
        }
        // The alternate app uses its own platform id.
        val platformId =
            if (AppSessionManager.instance.isLoggedOut()) "<HELPSHIFT_PLATFORM_ID_ALT>" else "<HELPSHIFT_PLATFORM_ID>"
        // Locking on the SDK class and checking the installed flag means a second install attempt
        // only logs a warning and does nothing else.
        synchronized(HelpshiftSdk::class.java) {
            val installed = HelpshiftContext.installed
            if (installed.get()) {
                Log.w("Helpshift", "Helpshift is already initialized !", null)
            } else {
                HsValidator.checkPlatformId(platformId)
                // True when the bit with value 2 is set in applicationInfo.flags; the value goes
                // both to the logger state and to the install task.
                val debuggable = (applicationInfo.flags and 2) != 0
                HsLogHolder.logger = FlagState(3.toByte(), debuggable)
                // Drops leading and trailing characters at or below a space, so surrounding
                // whitespace and control characters never reach the config.
                val trimmedPlatformId = platformId.trim { it <= ' ' }
                val installConfig = HashMap(properties)
                // Only a Boolean true stored under isForChina switches the web chat and help
                // centre script URLs to the alternate hosts; a missing key or any other value
                // leaves them unchanged.
                val isForChina = installConfig["isForChina"]
                if (isForChina is Boolean && isForChina) {
                    if (!TextUtils.isEmpty("webchat.hsftcn.cn")) {
                        Logger2.webChatJsUrl = "https://webchat.hsftcn.cn/latest/android/webChat.js"
                        Logger2.webChatMappingUrl = "https://webchat.hsftcn.cn/latest/android/android-mapping.json"
                    }
                    if (!TextUtils.isEmpty("media.hsftcn.cn")) {
                        Logger2.helpCenterJsUrl = "https://media.hsftcn.cn/android/helpcenter.js"
                        Logger2.helpCenterMappingUrl = "https://media.hsftcn.cn/hc-android-mapping.json"
                    }
                }
                // Each HsStore gets its own store name, so install credentials, SDK state and the
                // two resource caches stay separate.
                HsConfig.init(
                    trimmedPlatformId, "helpdesk.example", MultiRoleHolder(this, "__hs_install_creds_store"),
                    MultiRoleHolder(this, "__hs_lite_sdk_store"), MultiRoleHolder(this, "__hs_chat_resource_cache"),
                    MultiRoleHolder(this, "__hs_helpcenter_resource_cache"), cacheDir, filesDir
                )
                // The core is created once under its own class lock and stored, so every later
                // installer reuses the same HelpshiftContext.
                val core = synchronized(HelpshiftContext::class.java) {
                    var existing = HelpshiftContext.instance
                    if (existing == null) {
                        existing = HelpshiftContext(this)
                        HelpshiftContext.instance = existing
                    }
                    existing
                }
                // Both tasks go to the core's executor; the HsTask is posted before the install
                // task is submitted.
                core.executor.execute(HsTask(core, this, installConfig, 20.toByte()))
                core.executor.submit(
                    HsInstallTask(
                        core, trimmedPlatformId, "helpdesk.example", installConfig,
                        debuggable, this, properties, 2.toByte()
                    )
                )
                // The flag turns true as soon as the tasks are queued, which can happen before
                // they have run.
                installed.compareAndSet(false, true)
            }
        }
        // A background startup task runs when the helper reports it is not configured.
        if (!helpshiftHelper.isConfigured) {
            BackgroundTasks.execute(StartupTask(3.toByte()))
        }

        // Open Measurement SDK activation
        val omidErrorHandler = OmidErrorHandler(2.toByte())
        Logger2.checkNotEmpty("NewsReader", "Name is null or empty")
        Logger2.checkNotEmpty("4.3.69", "Version is null or empty")
        OmidManager.partnerCallback = OmidCallback(28.toByte())
        val omidState = OmidSdk.state
        val appContext = applicationContext
        Logger2.checkNotNull(appContext, "Application Context cannot be null")
        // The enabled flag also acts as a run-once guard, so the environment, receivers and
        // trackers below are set up only on the first activation in the process.
        if (!omidState.enabled) {
            omidState.enabled = true
            val environment = VolumeBridgeState.getInstance()
            val volumeCalculator = SettingsJsonParser()
            // A Handler built without arguments binds to the calling thread's looper, which is the
            // main thread during Application.onCreate, so the volume observer receives its
            // callbacks there.
            val handler = Handler()
            environment.settingsObserver = VolumeObserver(handler, appContext, volumeCalculator, environment)
            val activityTracker = OmidActivityTracker.instance
            // Activity lifecycle callbacks can be registered only on an Application, so both
            // registrations below depend on this check.
            val isApplication = appContext is Application
            if (isApplication) {
                (appContext as Application).registerActivityLifecycleCallbacks(activityTracker)
            }
            DeviceProfile.uiModeManager = appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            val previousWindowManager = ScreenInfo.windowManager
            ScreenInfo.density = appContext.resources.displayMetrics.density
            ScreenInfo.windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val hdmiState = HdmiState.current
            // Listens for HDMI audio plug broadcasts so the HDMI state can change after startup.
            val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
            appContext.registerReceiver(HdmiReceiver(0.toByte()), filter)
            ContextHolder.instance.context = appContext.applicationContext
            val appStateTracker = AppStateTracker.instance
            val foregroundObserver = appStateTracker.foregroundObserver
            // The started flag stops the foreground observer from being registered twice.
            if (!appStateTracker.started) {
                if (isApplication) {
                    (appContext as Application).registerActivityLifecycleCallbacks(foregroundObserver)
                }
                foregroundObserver.listener = appStateTracker
                foregroundObserver.registered = true
                // getMyMemoryState fills in the importance of this process. An importance of 100
                // counts as foreground, which gives the tracker a starting state before any
                // activity callback arrives.
                val info = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(info)
                foregroundObserver.foreground = info.importance == 100
                appStateTracker.inForeground = foregroundObserver.foreground
                appStateTracker.started = true
            }
        }
        // Everything that runs after activation, comScore included, sits inside this branch and
        // ends with an early return.
        if (omidState.enabled) {
            AppStateTracker.instance.start()
            OmidManager.activated = omidState.enabled
            val activated = OmidManager.activated
            OmidManager.errorHandler = omidErrorHandler
            // activated is copied from omidState.enabled, so the incompatibility error goes
            // through the handler only when activation did not take effect.
            if (!activated) {
                omidErrorHandler.invoke(RuntimeException("Can not activate Omid. Versions are incompatible"), null)
            }
            ProcessLifecycleOwner.get().lifecycle.addObserver(this.lifecycleObserver)
            val storedId = IdPersistence.load(this, null)
            // When an id is stored, it becomes the cached current id and is saved back with the
            // current IdCache options.
            if (storedId != null) {
                IdCache.currentId = storedId
                IdPersistence.save(this, storedId, IdCache.options)
            }

            // comScore start
            val comscoreLog = FlipLogger.forName("comscore")
            // The main log uses the bare tag; any other log gets the tag followed by ": " and its
            // name.
            if (comscoreLog.isEnabled) {
                Log.d(
                    if (comscoreLog === FlipLogger.main) FlipLogger.TAG else "${FlipLogger.TAG}: ${comscoreLog.name}",
                    "Start Comscore library"
                )
            }
            val builder = PublisherConfiguration.Builder()
            builder.publisherId("<COMSCORE_PUBLISHER_ID>")
            // A logged-out user gets "*null" as cs_fpid and "lo" as cs_fpit. A signed-in user gets
            // their uid and "li". cs_fpdm and cs_fpdt are "*null" in both cases.
            val labels = buildMap<String, String> {
                val fpid = if (AppSessionManager.instance.currentUser().hasNoFlipboardAccount()) {
                    "*null"
                } else {
                    AppSessionManager.instance.currentUser().userId
                }
                put("cs_fpid", fpid)
                put("cs_fpit", if (AppSessionManager.instance.currentUser().hasNoFlipboardAccount()) "lo" else "li")
                put("cs_fpdm", "*null")
                put("cs_fpdt", "*null")
            }
            builder.persistentLabels(labels)
            val configuration = builder.build()
            Analytics.getConfiguration().addClient(configuration)
            Analytics.start(this)
            return
        }
        // Reached only when the measurement state is not enabled after the activation block.
        Checks.fail("Method called before OM SDK activation")
    }

    /**
     * The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
     * context. The exception is never thrown; it exists only to attach a stack trace to the
     * warning.
     */
    override fun startActivity(intent: Intent) {
        val activityFromApplicationContextEx =
            IllegalArgumentException("Activity started from application context")
        if (FlipLogger.main.isEnabled) {
            val logConfig = FlipLogger.prefs
            Log.w(
                FlipLogger.TAG,
                "Starting Activity from Application context, we probably don't want this. Adding FLAG_ACTIVITY_NEW_TASK so we don't crash",
                activityFromApplicationContextEx
            )
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        super.startActivity(intent)
    }

    /**
     * Wrapping the base context with the saved locale makes resources resolve in the user's chosen
     * language from the very first lookup.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleHelper.applyLocale(
                newBase,
                PreferencesOpener.open(newBase, PreferenceFileName.flipboard_settings),
                true
            )
        )
    }

    /**
     * A configuration change can reset the locale, so it is applied again and the cached display
     * metrics are refreshed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.applyLocale(this, AppPreferences.get(), true)
        ViewUtils.displayMetrics = resources.displayMetrics
    }

    companion object {

        const val INITIAL_STATE = 0

    }
}
