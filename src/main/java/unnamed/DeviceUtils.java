/*
 * Shared helpers.
 */
package unnamed;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Marks a result that the caller keeps on purpose.
     */
    public static void ignoreResult(Object result) {
    }

    /** Appends value and closing to builder and returns the text, e.g. "Name[" + "x" + "]". */
    public static String appendClosing(String value, String closing, StringBuilder builder) {
        return builder.append(value).append(closing).toString();
    }

    /**
     * Whether this is the briefing companion build, which hands content to the main app: true when
     * it runs under another package than "flipboard.app".
     */
    /** Whether the app runs on a Samsung foldable; orElse before the session exists. */
    public static boolean isSamsungFoldCheck(boolean orElse) {
        AppSessionManager session = AppSessionManager.instance;
        return session != null ? session.isSamsungFold : orElse;
    }

    public static boolean isBriefingApp(AppSessionManager session) {
        return !"flipboard.app".equals(session.getAppContext().getPackageName());
    }

    /** Follower counts are left out of profile headers in the briefing companion build. */
    public static boolean shouldHideFollowersCount(AppSessionManager session) {
        return isBriefingApp(session);
    }

    /** Inflates a layout with the parent's context, optionally attaching it to root. */
    public static android.view.View inflate(android.view.ViewGroup parent, int layoutRes, android.view.ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /** Large screens have room to keep the follow button in the toolbar even for followed topics. */
    public static boolean alwaysShowFollow(AppSessionManager session) {
        return session.isLargeScreen();
    }

    /** True when the current user has no account (signed out). */
    public static boolean isSignedOut(AppSessionManager session) {
        return session.currentUser().isAnonymous();
    }

    /** Subscribes to the stream for its side effects and keeps it running after the caller is gone. */
    public static io.reactivex.rxjava3.disposables.Disposable track(io.reactivex.rxjava3.core.Observable<?> stream) {
        return HeimdallrInterceptor.track(stream.subscribeWith(new IgnoringObserver((byte) 0)));
    }

    public static io.reactivex.rxjava3.disposables.Disposable retain(io.reactivex.rxjava3.core.Observable<?> stream) {
        return track(stream);
    }

    /** Keeps an already subscribed observer running after the caller is gone. */
    public static <T extends io.reactivex.rxjava3.disposables.Disposable> T track(T subscription) {
        return HeimdallrInterceptor.track(subscription);
    }

    /** The session's flap API client. */
    public static FlapClient flapClient(AppSessionManager session) {
        return session.getApiClient();
    }

    public static FlapClient apiClientFor(AppSessionManager session) {
        return session.getApiClient();
    }

    /** The flap API service of the session's client; the other names below are the same. */
    public static FlapService api(AppSessionManager session) {
        return session.getApiClient().getService();
    }

    public static FlapService client(AppSessionManager session) {
        return api(session);
    }

    public static FlapService getFlapService(AppSessionManager session) {
        return api(session);
    }

    public static FlapService boardsApi(AppSessionManager session) {
        return api(session);
    }

    public static FlapService getApiService(AppSessionManager session) {
        return api(session);
    }

    public static FlapService getBoardsService(AppSessionManager session) {
        return api(session);
    }

    /** The component's scoped provider of one binding: built once by the service factory, then reused. */
    public static dagger.internal.Provider newProvider(FlapServiceComponent component, int id) {
        return dagger.internal.DoubleCheck.provider(new ServiceFactory(component, id, (byte) 0));
    }

    /** Saves the content guide locale that requests send as locale_cg; null goes back to the default. */
    public static void saveEdition(String locale) {
        android.content.SharedPreferences.Editor editor = AppPreferences.get().edit();
        if (locale == null) {
            editor.remove("content_guide_locale");
        } else {
            editor.putString("content_guide_locale", locale);
        }
        editor.apply();
    }

    /** Sections the app treats apart (cover stories, editions, the thanks feed), whose options menu offers nothing. */
    public static boolean isSpecialSection(Section section) {
        return section.isCoverStories() || section.isEdition() || section.isThanks();
    }

    /** Logs message at debug level under tag, with suffix appended. */
    public static void logDebug(String suffix, String tag, StringBuilder message) {
        android.util.Log.d(tag, message.append(suffix).toString());
    }

    /** Logs an exception with the message that says where it was caught. */
    public static void logException(Exception e, StringBuilder message) {
        android.util.Log.w("DeviceUtils", message.toString(), e);
    }
}
