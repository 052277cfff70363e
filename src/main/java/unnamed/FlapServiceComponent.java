/*
 * A dependency container that creates one scoped provider per binding id at construction and
 * assembles the FlapApi client from them. provideFlapApi takes the base HTTP client, preferences,
 * stores, device info and network state from those providers. It wraps them into a params
 * interceptor and an auth interceptor, and builds a client that shares the network module's cache.
 * It then configures an API builder with a JSON converter, a result call adapter and a base URL,
 * and creates the FlapApi implementation. The constructor creates every provider before
 * provideFlapApi can run.
 */
package unnamed;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.List;

public final class FlapServiceComponent implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
	/**
	 * Refers to this instance itself.
	 */
	public final FlapServiceComponent component = this;
	public final AppDependencies appConfig;
	public final AppFunctions gsonFactory;
	public final HttpFactory httpFactory;
	public final AppFunctions serializerFactory;
	public final NetworkModule networkModule;
	/** The app's one session manager. */
	public final javax.inject.Provider<AppSessionManager> sessionManagerProvider = () -> AppSessionManager.instance;
	public final Provider coreProvider;
	public final Provider listProvider;
	public final Provider configProvider;
	public final Provider prefsProvider;
	public final Provider branchProvider;
	public final Provider sessionPrefsProvider;
	public final Provider callbackHolder;
	public final Provider sessionManager;
	public final Provider provider8;
	public final Provider sessionLauncherProvider;
	public final Provider httpClientProvider;
	public final Provider preferencesProvider;
	public final Provider requestInterceptorProvider;
	public final Provider deviceInfoProvider;
	public final Provider userPrefsProvider;
	public final Provider deviceProfileProvider;
	public final Provider sessionStoreProvider;
	public final Provider settingsProvider;
	public final Provider networkStateProvider;
	public final Provider userStoreProvider;
	public final Provider tokenStoreProvider;
	public final Provider detailHelperProvider;
	public final Provider activityRepositoryProvider;
	public final Provider commentRepositoryProvider;
	public final Provider inviteStoreProvider;
	public final Provider mentionRepositoryProvider;
	/** The session's log of network requests, shared by the issue reports. */
	public final javax.inject.Provider<RequestLogger> requestLoggerProvider =
			dagger.internal.DoubleCheck.provider((javax.inject.Provider<RequestLogger>) () -> ((AppThreads) component.coreProvider.get()).requests);

	public FlapServiceComponent(AppDependencies appConfig, NetworkModule networkModule, AppFunctions gsonFactory, AppFunctions serializerFactory, HttpFactory httpFactory) {
		this.appConfig = appConfig;
		this.gsonFactory = gsonFactory;
		this.httpFactory = httpFactory;
		this.serializerFactory = serializerFactory;
		this.networkModule = networkModule;
		// each provider is created with its binding id
		coreProvider = DeviceUtils.newProvider(this, 1);
		listProvider = DeviceUtils.newProvider(this, 2);
		configProvider = DeviceUtils.newProvider(this, 4);
		prefsProvider = DeviceUtils.newProvider(this, 5);
		branchProvider = DeviceUtils.newProvider(this, 3);
		sessionPrefsProvider = DeviceUtils.newProvider(this, 7);
		callbackHolder = DeviceUtils.newProvider(this, 6);
		sessionManager = DeviceUtils.newProvider(this, 0);
		provider8 = DeviceUtils.newProvider(this, 8);
		sessionLauncherProvider = DeviceUtils.newProvider(this, 9);
		httpClientProvider = DeviceUtils.newProvider(this, 10);
		preferencesProvider = DeviceUtils.newProvider(this, 11);
		requestInterceptorProvider = DeviceUtils.newProvider(this, 12);
		deviceInfoProvider = DeviceUtils.newProvider(this, 13);
		userPrefsProvider = DeviceUtils.newProvider(this, 16);
		deviceProfileProvider = DeviceUtils.newProvider(this, 15);
		sessionStoreProvider = DeviceUtils.newProvider(this, 14);
		settingsProvider = DeviceUtils.newProvider(this, 18);
		networkStateProvider = DeviceUtils.newProvider(this, 17);
		userStoreProvider = DeviceUtils.newProvider(this, 19);
		tokenStoreProvider = DeviceUtils.newProvider(this, 20);
		detailHelperProvider = DeviceUtils.newProvider(this, 21);
		activityRepositoryProvider = DeviceUtils.newProvider(this, 23);
		commentRepositoryProvider = DeviceUtils.newProvider(this, 22);
		inviteStoreProvider = DeviceUtils.newProvider(this, 24);
		mentionRepositoryProvider = DeviceUtils.newProvider(this, 25);
	}

	/** Builds the activity-retained component that each activity's component hangs from. */
	@Override
	public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
		return new RetainedComponent(this);
	}

	/** No module binds the fragments' get-context flag, so the set is empty (Hilt then leaves the fix off). */
	@Override
	public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
		return java.util.Collections.emptySet();
	}

	/** The Flap API that the repositories and view models call. */
	public final SharePrefs sharePrefs() {
		return (SharePrefs) provideFlapApi();
	}

	public final SharePrefs provideFlapApi() {
		// Each interceptor fetches its own dependencies from the providers, so the same stores are
		// requested more than once below.
		okhttp3.OkHttpClient baseClient = (okhttp3.OkHttpClient) httpClientProvider.get();
		PreferenceStore preferenceStore = (PreferenceStore) preferencesProvider.get();
		okhttp3.Interceptor extraInterceptor = (okhttp3.Interceptor) requestInterceptorProvider.get();
		DeviceConfig deviceInfo = (DeviceConfig) deviceInfoProvider.get();
		DeviceProfile sessionStore = (DeviceProfile) sessionStoreProvider.get();
		SettingsStore networkState = (SettingsStore) networkStateProvider.get();
		PreferenceStore paramsPreferences = (PreferenceStore) preferencesProvider.get();
		CallbackHolder userStore = (CallbackHolder) userStoreProvider.get();
		// Arguments go in the order preferences, user store, network state, session store, device
		// info.
		RequestParamsInterceptor paramsInterceptor = new RequestParamsInterceptor(paramsPreferences, userStore, networkState, sessionStore, deviceInfo);
		DeviceConfig authDeviceInfo = (DeviceConfig) deviceInfoProvider.get();
		SettingsStore authNetworkState = (SettingsStore) networkStateProvider.get();
		DeviceProfile authSessionStore = (DeviceProfile) sessionStoreProvider.get();
		DeviceEnvironment tokenStore = (DeviceEnvironment) tokenStoreProvider.get();
		CallbackHolder authUserStore = (CallbackHolder) userStoreProvider.get();
		// The auth interceptor takes the token store first, then network state, session store,
		// user store and device info.
		AuthInterceptor authInterceptor = new AuthInterceptor(tokenStore, authNetworkState, authSessionStore, authUserStore, authDeviceInfo);
		kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
		okhttp3.MediaType contentType = okhttp3.MediaType.get("application/json");
		// The converter works with the shared DefaultJson instance under an application/json
		// content type.
		retrofit2.Converter.Factory converterFactory = retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, contentType);
		List converterFactories = java.util.Collections.singletonList(converterFactory);
		// A base URL override saved in preferences wins; otherwise the built-in default is used.
		String baseUrl = preferenceStore.prefs.getString("pref_key_flap_base_url_override", null);
		if (baseUrl == null) {
			baseUrl = "https://api.example";
		}
		// The list order is the order the interceptors are appended to the builder: params, then
		// auth, then the provided extra interceptor.
		List interceptors = kotlin.collections.CollectionsKt.listOf(new okhttp3.Interceptor[]{paramsInterceptor, authInterceptor, extraInterceptor});
		okhttp3.Cache cache = networkModule.cache;
		// The new client is derived from the base client and adds the network module's cache and
		// the three interceptors on top.
		okhttp3.OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
		clientBuilder.cache(cache);
		clientBuilder.interceptors().addAll(interceptors);
		okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);
		retrofit2.Retrofit.Builder apiBuilder = new retrofit2.Retrofit.Builder();
		apiBuilder.client(client);
		// the base URL has to end with a slash
		if (!kotlin.text.StringsKt.endsWith(baseUrl, "/", false)) {
			apiBuilder.baseUrl(baseUrl.concat("/"));
		} else {
			apiBuilder.baseUrl(baseUrl);
		}
		// The sequence holds only the one JSON converter factory, so this loop adds it once and
		// stops when the iterator reports exhaustion.
		java.util.Iterator iterator = converterFactories.iterator();
		while (true) {
			java.util.Iterator single = iterator;
			if (!single.hasNext()) {
				break;
			}
			apiBuilder.addConverterFactory((retrofit2.Converter.Factory) single.next());
		}
		ResultCallAdapterFactory callAdapterFactory = new ResultCallAdapterFactory((byte) 1);
		((ArrayList) apiBuilder.callAdapterFactories()).add(callAdapterFactory);
		// A null result throws instead of being returned from this provision method.
		SharePrefs flapApi = apiBuilder.build().create(SharePrefs.class);
		if (flapApi == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return flapApi;
	}
}
