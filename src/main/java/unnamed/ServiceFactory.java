/*
 * Builds object-graph instances on demand for a FlapServiceComponent. Each factory is fixed at
 * construction to a kind and an index, and get() switches on both to pick what to build. Kind 0
 * covers services, repositories, stores and preference files, and every other kind builds view
 * models and controllers. Dependencies are pulled from the component's other providers, so one
 * get() can trigger further get() calls. The component's context, modules and providers must be
 * wired before any get() runs, because the switch reads those fields directly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import dagger.internal.Provider;

import java.util.List;

public final class ServiceFactory implements Provider {
    /**
     * Zero selects the service table below, and any other value selects the view-model table.
     */
    public final byte kind;
    public final FlapServiceComponent module;
    public final byte index;

    public ServiceFactory(FlapServiceComponent component, int i, byte kind) {
        this.kind = kind;
        this.module = component;
        // Narrowed to a byte, so an int above 127 wraps negative and, like any unlisted index,
        // reaches an AssertionError default.
        this.index = (byte) i;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        byte index = this.index;
        FlapServiceComponent component = this.module;
        switch (kind) {
            case 0:

                switch (index) {
                    case 0:
                        // Captures the thread that calls get() and a Handler built with no
                        // arguments, which needs a Looper on that thread, so this must run on such
                        // a thread.
                        return new AppSessionManager(component.appConfig.context, new Handler(), Thread.currentThread(), (AppThreads) component.coreProvider.get(), (List) component.listProvider.get(), (BranchProvider) component.branchProvider.get(), (CallbackHolder) component.callbackHolder.get());
                    case 1:
                        return new AppThreads();
                    case 2:
                        return kotlin.collections.EmptyList.INSTANCE;
                    case 3:
                        AppFunctions functions = component.gsonFactory;
                        BranchConfig config = (BranchConfig) component.configProvider.get();
                        SharedPreferences sharedPreferences = (SharedPreferences) component.prefsProvider.get();
                        String string = sharedPreferences.getString("pref_key_config_string_enable_branch_sdk_min_app_version", (String) null);
                        // When the stored value is absent or VersionUtils.matches accepts the
                        // literal app version against it, the real repository is built and the SDK
                        // is switched on. Otherwise the disabled repository is returned.
                        if (string == null || VersionUtils.isAtLeast("4.3.69", string)) {
                            // getClass() here and in later cases serves only as a null check,
                            // because it throws NullPointerException on a null reference.
                            functions.getClass();
                            BranchDeepLinkProvider repository = new BranchDeepLinkProvider();
                            DebugLogger logger = BranchDeepLinkProvider.LOG;
                            if (DebugLogger.enabled) {
                                Log.d(logger.tag, "[constructor] BranchRepository created");
                            }
                            // A global side effect that happens only on this path, and nothing in
                            // this switch turns the SDK back off on the other one.
                            BranchSdk.setEnabled(true);
                            return repository;
                        } else {
                            functions.getClass();
                        }
                        return new DisabledBranchRepository();
                    case 4:
                        return DefaultBranchConfig.INSTANCE;
                    case 5:
                        return PreferencesOpener.open(component.appConfig.context, PreferenceFileName.flipboard_settings);
                    case 6:
                        // Takes its preferences from sessionPrefsProvider, a different provider
                        // from the prefsProvider used by the other cases.
                        return new CallbackHolder(component.appConfig.context, (SharedPreferences) component.sessionPrefsProvider.get(), new DefaultValueProvider((byte) 12));
                    case 7:
                        return PreferencesOpener.open(component.appConfig.context, PreferenceFileName.uid_prefs);
                    case 8:
                        NetworkModule networkModule = component.networkModule;
                        SharePrefs sharePrefs = component.sharePrefs();
                        networkModule.getClass();
                        // The network module is only null-checked, and the helper is built from
                        // the component's SharePrefs alone.
                        return new ShareItemHelper(sharePrefs);
                    case 9:
                        AppFunctions serializerFunctions = component.serializerFactory;
                        SharePrefs sharePrefs2 = component.sharePrefs();
                        serializerFunctions.getClass();
                        return new SessionLauncher(sharePrefs2);
                    case 10:
                        List list = (List) component.listProvider.get();
                        list.getClass();
                        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                        // The provided elements are copied into the builder's own list with addAll
                        // before the client is built from the builder.
                        builder.interceptors().addAll(list);
                        return new okhttp3.OkHttpClient(builder);
                    case 11:
                        SharedPreferences sharedPreferences2 = (SharedPreferences) component.prefsProvider.get();
                        sharedPreferences2.getClass();
                        return new PreferenceStore(sharedPreferences2);
                    case 12:
                        AppThreads core = (AppThreads) component.coreProvider.get();
                        core.getClass();
                        // Returns the value held by the CoreHolder from coreProvider, not the
                        // holder itself, so a null value comes back as null.
                        return core.value;
                    case 13:
                        String release = Build.VERSION.RELEASE;
                        release.getClass();
                        int sdkInt = Build.VERSION.SDK_INT;
                        String manufacturer = Build.MANUFACTURER;
                        manufacturer.getClass();
                        String model = Build.MODEL;
                        model.getClass();
                        // Only the SDK level reaches DeviceConfig. Release, manufacturer and model
                        // are read and null-checked but not stored.
                        return new DeviceConfig(sdkInt);
                    case 14:
                        Object deviceProfile = (DeviceProfile) component.deviceProfileProvider.get();
                        deviceProfile.getClass();
                        // Returns whatever deviceProfileProvider yields after a null check,
                        // without building anything new. Cases 17 and 19 follow the same pattern
                        // for settings and callbacks.
                        return deviceProfile;
                    case 15:
                        // Combines the context, device info and two distinct preference sources,
                        // prefsProvider and userPrefsProvider.
                        return new DeviceProfile(component.appConfig.context, (DeviceConfig) component.deviceInfoProvider.get(), (SharedPreferences) component.prefsProvider.get(), (SharedPreferences) component.userPrefsProvider.get());
                    case 16:
                        return PreferencesOpener.open(component.appConfig.context, PreferenceFileName.user_settings);
                    case 17:
                        SettingsStore settingsStore = (SettingsStore) component.settingsProvider.get();
                        settingsStore.getClass();
                        return settingsStore;
                    case 18:
                        SharedPreferences sharedPreferences3 = (SharedPreferences) component.prefsProvider.get();
                        sharedPreferences3.getClass();
                        return new SettingsStore(sharedPreferences3);
                    case 19:
                        CallbackHolder callbackHolder = (CallbackHolder) component.callbackHolder.get();
                        callbackHolder.getClass();
                        return callbackHolder;
                    case 20:
                        Context context = component.appConfig.context;
                        DeviceConfig deviceInfo = (DeviceConfig) component.deviceInfoProvider.get();
                        deviceInfo.getClass();
                        return new DeviceEnvironment(context, deviceInfo);
                    case 21:
                        return new AdQueryHelper();
                    case 22:
                        SharePrefs sharePrefs3 = component.sharePrefs();
                        ActivityRepository activityRepository = (ActivityRepository) component.activityRepositoryProvider.get();
                        // The activity repository is passed on without the getClass() null check
                        // used in neighbouring cases.
                        return new CommentRepository(sharePrefs3, activityRepository, new DefaultValueProvider((byte) 7), new MultiActionFunction((byte) 1), new DefaultArgumentMapper((byte) 20));
                    case 23:
                        SharePrefs sharePrefs4 = component.sharePrefs();
                        AppSessionManager appSessionManager = (AppSessionManager) component.sessionManager.get();
                        appSessionManager.getClass();
                        return new ActivityRepository(sharePrefs4, appSessionManager);
                    case 24:
                        return InviteCache.instance;
                    case 25:
                        SharePrefs sharePrefs5 = component.sharePrefs();
                        return new MentionRepository(sharePrefs5);
                    default:
                        // Reached for any index above 25 or below 0, with the boxed index as the
                        // error message.
                        throw new AssertionError(index);
                }

            default:
                // Every nonzero kind lands here, with indices 0 to 15 mapping to view models and
                // controllers.
                switch (index) {
                    case 0:
                        return new LoginViewModel((BranchProvider) component.branchProvider.get());
                    case 1:
                        // The BoardFilterRepository here and in cases 5 and 6 is new on every
                        // call, while BranchProvider and CommentRepository come from providers.
                        return new StateViewModel(new MultiTypeDispatcher(component.sharePrefs(), (byte) 11), new BoardFilterRepository(component.sharePrefs()));
                    case 2:
                        // Several helpers here share a class and differ only by their byte
                        // argument, so swapping two of them still compiles. Argument order has to
                        // follow the constructor's parameter list exactly.
                        return new CommentThreadController((CommentRepository) component.commentRepositoryProvider.get(), (CallbackHolder) component.callbackHolder.get(), (ActivityRepository) component.activityRepositoryProvider.get(), new ComposableActions((byte) 18), new ComposeCallbacks((byte) 20), new ResultMapper((byte) 28), new MultiActionFunction((byte) 0), new DefaultValueProvider((byte) 13), new ComposeActionSet((byte) 2), new ComposeCallbacks((byte) 19), new MultiActionFunction((byte) 1), new DefaultValueProvider((byte) 11));
                    case 3:
                        // Takes both callbackHolder and secondCallbackHolder, which are separate
                        // providers and occupy different constructor positions.
                        return new FlowHolder(component.sharePrefs(), new FlowOperators((byte) 20), new ContextFunction(component.appConfig.context, (byte) 0), new ResultMapper((byte) 27), (CallbackHolder) component.callbackHolder.get(), new DefaultValueProvider((byte) 8), new DefaultValueProvider((byte) 13), (CallbackHolder) component.userStoreProvider.get(), new DefaultArgumentMapper((byte) 20));
                    case 4:
                        return new ProfileViewModel(new ContextFunction(component.appConfig.context, (byte) 0), new ResultMapper((byte) 27));
                    case 5:
                        return new BoardViewModel(new BoardFilterRepository(component.sharePrefs()));
                    case 6:
                        return new FollowTopicsViewModel(new BoardFilterRepository(component.sharePrefs()), new TopicRepository(component.sharePrefs()), new MultiRoleHolder((byte) 25), new ResultMapper((byte) 27), new ContextFunction(component.appConfig.context, (byte) 0));
                    case 7:
                        return new BranchLinkViewModel((BranchProvider) component.branchProvider.get());
                    case 8:
                        return new ContentViewModel((CommentRepository) component.commentRepositoryProvider.get());
                    case 9:
                        return new CommentListViewModel((CommentRepository) component.commentRepositoryProvider.get());
                    case 10:
                        // Both InviteStore and SessionLauncher come from component providers
                        // rather than being built here.
                        return new InviteViewModel((InviteCache) component.inviteStoreProvider.get(), (SessionLauncher) component.sessionLauncherProvider.get(), new ComposeCallbacks((byte) 20));
                    case 11:
                        return new InviteOptionsViewModel(new DefaultValueProvider((byte) 10), new DefaultValueProvider((byte) 9));
                    case 12:
                        return new MentionInputViewModel((MentionRepository) component.mentionRepositoryProvider.get());
                    case 13:
                        return new BranchShareViewModel((BranchProvider) component.branchProvider.get());
                    case 14:
                        return new SectionState((BranchProvider) component.branchProvider.get(), (AppSessionManager) component.sessionManager.get());
                    case 15:
                        return new BranchInviteViewModel((BranchProvider) component.branchProvider.get());
                    default:
                        // Reached for any index above 15 or below 0 in the non-service table.
                        throw new AssertionError(index);
                }
        }
    }
}
