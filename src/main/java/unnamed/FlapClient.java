/*
 * The app's client for the flap API: builds signed flap URLs for the task classes, sends simple
 * GETs to a FlapListener, and holds the Retrofit FlapService on the sync manager's OkHttp client.
 * The base URL is the "pref_key_flap_base_url_override" setting, else the built-in default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.flipboard.networking.flap.data.FlapResult;

import flipboard.model.FlapObjectResult;
import flipboard.model.LengthenURLResponse;
import flipboard.model.MagazineListResult;
import flipboard.model.UserState;
import flipboard.model.flapresponse.ContributorsResponse;
import flipboard.model.flapresponse.FlipboardBaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class FlapClient {
    public static final FlipLogger log = FlipLogger.forName("flap");
    public static final String DEFAULT_BASE_URL = "https://api.example";

    public final Context context;
    public final AppSessionManager manager = AppSessionManager.instance;
    /** Usage events report this as the app mode; nothing sets it, so it stays null. */
    public String mode;
    public final LazyValue httpClient = new LazyValue(() -> AppSessionManager.instance.getSyncManager().httpClient);
    public final LazyValue deviceName = new LazyValue(new ValueSupplier((byte) 0));
    public final LazyValue appVersion = new LazyValue(new ValueSupplier((byte) 1));
    /**
     * The cached Retrofit service and the base URL it was built with. getService compares the two,
     * under the instance lock, to decide whether to rebuild.
     */
    private FlapService service;
    private String serviceBaseUrl;

    public FlapClient(Context context) {
        this.context = context;
    }

    /**
     * Read from preferences on every call, so a changed or cleared override takes effect on the
     * next request without a restart. A null setting falls back to DEFAULT_BASE_URL.
     */
    public static String getDefaultApiEndpointUrl() {
        String url = AppPreferences.get().getString("pref_key_flap_base_url_override", null);
        return url != null ? url : DEFAULT_BASE_URL;
    }

    /** A Retrofit builder on the flap base URL with the Gson converter and RxJava 3 calls. */
    public static Retrofit.Builder createApiClient(OkHttpClient client) {
        String baseUrl = getDefaultApiEndpointUrl();
        // Retrofit rejects a base URL whose path does not end in a slash, so one is added. For
        // example, an override ending in /api becomes /api/, and relative paths such as
        // v1/loadSection then resolve under it.
        return new Retrofit.Builder().client(client).baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }

    /** Built again when the base-URL setting changed since the last build, so the override takes effect. */
    public synchronized FlapService getService() {
        // Synchronized so that two threads seeing a changed URL at once do not both build and
        // overwrite the service. Example: after the override is set, the next call finds that
        // serviceBaseUrl differs, builds a new service and records the new URL. Calls after that
        // reuse the new service until the setting changes again.
        String baseUrl = getDefaultApiEndpointUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            service = createApiClient((OkHttpClient) httpClient.getValue()).build().create(FlapService.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /**
     * All four accessors hand out the same service from getService; they differ in name only.
     */
    public FlapService api() {
        return getService();
    }

    public FlapService accountApi() {
        return getService();
    }

    public FlapService getContentApi() {
        return getService();
    }

    public FlapService feedService() {
        return getService();
    }

    public String getAppVersion() {
        return (String) appVersion.getValue();
    }

    public String getDeviceName() {
        return (String) deviceName.getValue();
    }

    public String getUserId() {
        return AppSessionManager.instance.getCurrentAccount().userId;
    }

    /**
     * The flap URL for path with the device query and the given name/value pairs; a Boolean among
     * the pairs says whether the pair after it is sent.
     */
    public String buildUrl(String path, UserSession session, Object... params) {
        // One trailing slash is stripped from the base before path is joined to it directly, so
        // the two do not double up. The result goes through appendQueryParams before the pairs are
        // added with '&'.
        StringBuilder sb = new StringBuilder(manager.appendQueryParams(getDefaultApiEndpointUrl().replaceFirst("/$", "") + path));
        boolean keep = true;
        // Walks params as name/value pairs, with optional Boolean switches between them. Example:
        // ("a", 1, false, "b", 2, "c", null) yields only &a=1, because b is switched off and c has
        // a null value. Values are URI-encoded; names are appended as given.
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof Boolean) {
                keep = (Boolean) params[i];
                continue;
            }
            // Each name must be followed by its value; a trailing name with no value reads past
            // the end of the array.
            if (keep && params[i + 1] != null) {
                sb.append('&').append(params[i]).append('=').append(Uri.encode(String.valueOf(params[i + 1])));
            }
            // Reset after each pair, so a false switch silences only the one pair right after it.
            keep = true;
            // Skips the value just consumed, so the loop lands on the next name or switch.
            i++;
        }
        return sb.toString();
    }

    /** GETs url and hands the parsed reply to the listener by its success flag. */
    public static void send(FlapListener listener, String url) {
        // Runs the request synchronously on the calling thread, so it must not be called from
        // Android's main thread. try-with-resources closes the response and its body on every
        // path.
        try (Response response = ((OkHttpClient) AppSessionManager.instance.getApiClient().httpClient.getValue())
                .newCall(new Request.Builder().url(url).build()).execute()) {
            // Only HTTP 200 bodies are parsed. Any other status, or a body that parses to null,
            // reports the HTTP status message instead.
            Map map = response.code() == 200 ? (Map) GsonHelper.fromJsonStream(response.body().byteStream(), Map.class) : null;
            if (map == null) {
                listener.onError("Unexpected response from flap: " + response.message());
            } else if (Boolean.TRUE.equals(map.get("success"))) {
                listener.onSuccess(map);
            } else {
                listener.onError((String) map.get("errormessage"));
            }
        } catch (IOException e) {
            // Network failures are logged and then reported through the same onError path as
            // server errors, so the listener gets one callback either way.
            log.error("%-E", e);
            listener.onError(e.getMessage());
        }
    }

    /**
     * The service methods from here on fetch getService() on each call rather than holding a
     * reference, so a base-URL change applies to the next request.
     */
    public Observable<LengthenURLResponse> resolveShortUrl(String url) {
        return getService().resolveShortUrl(url);
    }

    public Observable<UserState> fetchUserState() {
        return fetchUserState(-1);
    }

    public Observable<UserState> fetchUserState(int revision) {
        return getService().fetchUserState(revision);
    }

    public Observable<UserState> fetchUserStateSince(int revision) {
        return getService().fetchUserStateSince(revision);
    }

    public Observable<ResponseBody> loadSection(Section section) {
        // Sends the section's remote id. The raw body comes back for the caller to parse and
        // close.
        return getService().loadSection(section.toc.getRemoteid());
    }

    public Observable<MagazineListResult> fetchMagazineList(String userId) {
        return getService().fetchMagazineList(userId);
    }

    public Observable<MagazineListResult> fetchMagazineListBySession(String userId) {
        return getService().fetchMagazineListBySession(userId);
    }

    public Observable<FlapObjectResult<Object>> unfollowAuthors(List<String> userIds, String service, String sectionId) {
        return getService().unfollowAuthors(userIds, service, sectionId);
    }

    public Observable<FlapObjectResult<Object>> unfollowAuthorsCheck(List<String> userIds, String service, String sectionId) {
        return getService().unfollowAuthorsCheck(userIds, service, sectionId);
    }

    public Observable<FlapObjectResult<Object>> updateUserRelation(List<String> userIds, String service, String sectionId) {
        return getService().updateUserRelation(userIds, service, sectionId);
    }

    public Observable<ResponseBody> getStaticFeed(String name, String locale, String lang) {
        return getService().getStaticFeed(name, locale, lang);
    }

    public Observable<flipboard.model.flapresponse.SectionSearchResponse> getLocalTopics(double latitude, double longitude) {
        return getService().getLocalTopics(latitude, longitude);
    }

    public Observable<flipboard.model.BoardsResponse> getSmartMagazines() {
        return getService().getSmartMagazines();
    }

    public Observable<ResponseBody> loadSectionTopics(Section board) {
        return getService().loadSectionTopics(board.toc.getRemoteid());
    }

    public Observable<ResponseBody> loadTopics() {
        return getService().loadTopics();
    }

    public Observable<retrofit2.Response<ResponseBody>> fetchConfig(String name, String etag, String lastModified) {
        return getService().fetchConfig(name, etag, lastModified);
    }

    public Observable<ResponseBody> loadMore(String sectionId, int limit, String pageKey, boolean fresh) {
        return getService().loadMore(sectionId, limit, pageKey, fresh);
    }

    public Observable<ResponseBody> updateFeed(String sectionIds, boolean autoRefresh, int limit, String ids, boolean hasRichHtml, Map<String, String> extraParams, RequestBody body) {
        return getService().updateFeed(sectionIds, autoRefresh, limit, ids, hasRichHtml, extraParams, body);
    }

    public Observable<FlapResult> moveSection(String userId, int from, int to) {
        return getService().moveSection(userId, from, to);
    }

    public Observable<flipboard.model.flapresponse.ContentGuideResponse> getContentGuide(String sectionId) {
        return getService().getContentGuide(sectionId);
    }

    public Observable<ContributorsResponse> getContributors(String sectionId) {
        return getService().getContributors(sectionId);
    }

    public Observable<ResponseBody> loadSocialActivity(String socialActivityId) {
        return getService().loadSocialActivity(socialActivityId);
    }

    public Observable<flipboard.model.BoardsResponse> loadSections() {
        return getService().loadSections();
    }

    public Observable<FlapObjectResult<Object>> addSection(Activity activity, String sectionId, String title, String imageUrl, boolean show, String method) {
        return getService().addSection(sectionId, title, imageUrl, method);
    }

    /** The section's short link (CommonUtils.handleNavigation: a section flipped into a magazine). */
    public Observable<flipboard.model.flapresponse.ShortenSectionResponse> shortenSection(Activity activity, String sectionId, String title, String imageUrl, boolean show, String method) {
        return getService().shortenSection(sectionId, title, imageUrl);
    }

    /** The user's section for remoteid (a new, unfollowed one when the user has none), opened to be shared. */
    public Observable<Section> openSection(Activity activity, String remoteid, String title, String imageUrl, boolean show, String rootTopicId) {
        // fromCallable defers the account lookup until subscription and delivers a thrown
        // exception as onError.
        return Observable.fromCallable(() -> AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById(remoteid));
    }

    public Observable<flipboard.model.flapresponse.FavoritesResponse> updateFavorites(List<String> order) {
        return getService().updateFavorites(order);
    }

    /**
     * Posted as a form. FlagResultCallback subscribes to it on the io scheduler.
     */
    public Observable<FlipboardBaseResponse> flagItem(String socialActivityId, String sectionId, String url, String type) {
        return getService().flagItem(socialActivityId, sectionId, url, type);
    }
}
