/*
 * Single Action class whose invoke returns a different value depending on the type code given at
 * construction: constants and unit values, fresh objects such as a Handler or UUID, data read from
 * the current account in AppSessionManager, networking objects built on the session's HTTP client,
 * or an error for codes with no usable default. Each call builds its result anew and nothing is
 * cached here, so callers that need one shared instance must keep it themselves.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import flipboard.service.Account;

import flipboard.model.Magazine;
import flipboard.model.UserService;
import flipboard.model.UserState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DefaultValueProvider implements Action {
    public final byte type;

    public DefaultValueProvider(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0 -> {
                return null;
            }
            case 1 -> {
                LocalProviders.missing("LocalTextToolbar");
                throw null;
            }
            case 2 -> {
                LocalProviders.missing("LocalUriHandler");
                throw null;
            }
            case 3 -> {
                // Reaching this code is treated as an error: it is reported and a FormatException
                // is thrown.
                RuntimeChecks.reportError("Unexpected call to default provider");
                throw new FormatException((byte) 8);
            }
            case 4 -> {
                return kotlin.Unit.INSTANCE;
            }
            case 5 -> {
                return kotlin.Unit.INSTANCE;
            }
            case 6 -> {
                return Float.valueOf(1.0f);
            }
            case 7 -> {
                // Collects the muted author ids of the current account; a missing user state,
                // state or data yields an empty list rather than null.
                AppSessionManager manager = AppSessionManager.instance;
                UserSession currentAccount = manager.getCurrentAccount();
                ArrayList arrayList = new ArrayList();
                UserState userState = currentAccount.userState;
                UserState.State state = userState != null ? userState.state : null;
                if (state != null) {
                    UserState.Data data = state.data;
                    if (data != null) {
                        data.getMutedAuthors();
                        for (UserState.MutedAuthor mutedAuthor : currentAccount.userState.state.data.getMutedAuthors()) {
                            arrayList.add(mutedAuthor.authorID);
                        }
                    }
                }
                return arrayList;
            }
            case 8 -> {
                AppSessionManager manager = AppSessionManager.instance;
                // Looks up the account for a fixed service id; with no such account or no service,
                // null is returned.
                Account accountById = StringUtils2.findAccount(manager, "flipboard");
                UserService userService = accountById != null ? accountById.userService : null;
                if (userService != null) {
                    return userService.getEmail();
                }
                return null;
            }
            case 9 -> {
                AppSessionManager manager = AppSessionManager.instance;
                List followedMagazines = manager.getCurrentAccount().followedMagazines;
                ArrayList result = new ArrayList(followedMagazines.size());
                for (Magazine magazine : (List<Magazine>) followedMagazines) {
                    com.flipboard.data.models.Magazine converted = MagazineMapper.toDataModel(magazine);
                    // Magazines whose conversion gives null are dropped, so the result may be
                    // shorter than followedMagazines.
                    if (converted != null) {
                        result.add(converted);
                    }
                }
                return result;
            }
            case 10 -> {
                AppSessionManager manager = AppSessionManager.instance;
                // Same conversion as the previous code, but over all magazines of the current
                // account rather than the followed ones.
                Iterable magazines = manager.getCurrentAccount().getMagazines();
                ArrayList arrayList = new ArrayList();
                for (Magazine magazine : (Iterable<Magazine>) magazines) {
                    com.flipboard.data.models.Magazine converted = MagazineMapper.toDataModel(magazine);
                    if (converted != null) {
                        arrayList.add(converted);
                    }
                }
                return arrayList;
            }
            case 11 -> {
                return AdConfig.current().getCommunityGuidelinesURLString();
            }
            case 12 -> {
                AppSessionManager manager = AppSessionManager.instance;
                // Starts a remote state fetch with a logger callback and returns the unit value;
                // the fetched state is not part of the result.
                manager.getCurrentAccount().fetchRemoteState(result -> UserSession.log.info("remote state: %s", result));
                return kotlin.Unit.INSTANCE;
            }
            case 13 -> {
                AppSessionManager manager = AppSessionManager.instance;
                Account accountById = StringUtils2.findAccount(manager, "flipboard");
                UserService userService = accountById != null ? accountById.userService : null;
                if (userService != null) {
                    // Confirmed-email flag of the same service account; false when the account or
                    // its service is absent.
                    return Boolean.valueOf(userService.getConfirmedEmail());
                }
                return Boolean.FALSE;
            }
            case 14 -> {
                AppSessionManager manager = AppSessionManager.instance;
                File file = CacheFiles.resolve(manager.appContext, "download-cache");
                // A new DownloadCache over the download-cache directory of the app context; each
                // call creates another instance on the same directory.
                return new okhttp3.Cache(file, 33554432L);
            }
            case 15 -> {
                AppSessionManager manager = AppSessionManager.instance;
                // Derives a builder from the sync manager's client, appends two interceptors in
                // this order, and attaches the shared cache from CacheFiles.downloadCache rather
                // than building a new one as the previous code does.
                okhttp3.OkHttpClient.Builder builder = manager.getSyncManager().httpClient.newBuilder();
                java.util.List interceptors = builder.interceptors();
                interceptors.add(new RequestInterceptor((byte) 9));
                interceptors.add(new RequestInterceptor((byte) 4));
                builder.cache((okhttp3.Cache) CacheFiles.downloadCache.getValue());
                return builder.build();
            }
            case 16 -> {
                return Boolean.TRUE;
            }
            case 17 -> {
                // Each call creates a new Handler bound to the main thread's Looper.
                return new Handler(Looper.getMainLooper());
            }
            case 18 -> {
                return kotlin.Unit.INSTANCE;
            }
            case 19 -> {
                return kotlin.Unit.INSTANCE;
            }
            case 20 -> {
                return kotlin.Unit.INSTANCE;
            }
            case 23 -> {
                // A fresh random UUID, different on every call.
                return UUID.randomUUID();
            }
            case 24 -> {
                return "DEFAULT_TEST_TAG";
            }
            case 26 -> {
                return flipboard.model.FeedItem.newDefaultValue();
            }
            case 27 -> {
                return flipboard.model.FeedItem.newDefaultSet();
            }
            case 28 -> {
                return flipboard.model.FeedItem.newDefaultList();
            }
            default -> {
                // Builds a device descriptor: apad on large screens, aphone otherwise, joined by
                // hyphens with manufacturer, model and SDK level, e.g. aphone-Maker-Model-34.
                AppSessionManager manager = AppSessionManager.instance;
                String deviceType;
                if (manager.isLargeScreen()) {
                    deviceType = "apad";
                } else {
                    deviceType = "aphone";
                }
                return LenientFormatter.format("%s-%s-%s-%s", deviceType, Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT);
            }
        }
    }
}
