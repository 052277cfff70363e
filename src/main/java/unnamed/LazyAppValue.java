/*
 * Produces one of many app-wide values, chosen by the kind byte, from the shared
 * AppSessionManager. The values are bundled typefaces with platform fallbacks, the app context, a
 * user-agent string, a database helper, a shared files directory, a mobile data manager,
 * device-form flags, screen measurements and the analytics instance. invoke computes the value
 * afresh on every call and stores nothing, so any caching must happen wherever this Action is
 * held.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.google.firebase.analytics.FirebaseAnalytics;

import flipboard.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily computed app-wide values; {@code kind} selects which one is produced.
 */
public final class LazyAppValue implements Action {
    /**
     * Selector read by invoke. The values 0 to 18 each pick a specific result, and any other value
     * falls to the default branch, which loads the medium sans font.
     */
    public final byte kind;
    public final AppSessionManager environment;

    public LazyAppValue(AppSessionManager appSessionManager, byte kind) {
        this.kind = kind;
        this.environment = appSessionManager;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        AppSessionManager appSessionManager = this.environment;
        switch (kind) {
            // Each font case loads a bundled font resource and substitutes a platform typeface
            // when loading yields null. The substitute is DEFAULT, DEFAULT_BOLD or SERIF, chosen
            // to roughly match the requested weight or family.
            case 0:
                Typeface font = FontLoader.loadFont(R.font.fakt_flipboard_semi_condensed_medium, appSessionManager.context);
                return font != null ? font : Typeface.DEFAULT;
            case 1:
                Typeface lightFont = FontLoader.loadFont(R.font.fakt_flipboard_light, appSessionManager.context);
                return lightFont != null ? lightFont : Typeface.DEFAULT;
            case 2:
                Typeface semiBoldFont = FontLoader.loadFont(R.font.fakt_flipboard_semi_bold, appSessionManager.context);
                return semiBoldFont != null ? semiBoldFont : Typeface.DEFAULT_BOLD;
            case 3:
                Typeface serifMediumFont = FontLoader.loadFont(R.font.tiempos_text_medium, appSessionManager.context);
                return serifMediumFont != null ? serifMediumFont : Typeface.SERIF;
            case 4:
                Typeface serifSemiBoldFont = FontLoader.loadFont(R.font.tiempos_text_semibold, appSessionManager.context);
                return serifSemiBoldFont != null ? serifSemiBoldFont : Typeface.DEFAULT_BOLD;
            case 5:
                Typeface condensedBlackFont = FontLoader.loadFont(R.font.fakt_flipboard_con_black, appSessionManager.context);
                return condensedBlackFont != null ? condensedBlackFont : Typeface.DEFAULT_BOLD;
            case 6:
                Typeface condensedBoldFont = FontLoader.loadFont(R.font.fakt_flipboard_con_bold, appSessionManager.context);
                return condensedBoldFont != null ? condensedBoldFont : Typeface.DEFAULT_BOLD;
            case 7:
                // Returns the session manager's context object itself.
                return appSessionManager.context;
            case 8:
                return "4.3.69/5527," + appSessionManager.getApiClient().getAppVersion();
            case 9:
                Context appContext = appSessionManager.getAppContext();
                // Each call constructs a new MagazineDatabaseHelper over the app context with the
                // fixed database file name.
                return new MagazineDatabaseHelper(appContext, "users-v6.db", null, 10, (byte) 0);
            case 10:
                // Resolves the app's private files directory and creates a "shared" subdirectory
                // when it is missing. An existing directory is left as it is, and the File is
                // returned in both cases.
                File filesDir = appSessionManager.getAppContext().getApplicationContext().getFilesDir();
                File file = new File(filesDir, "shared");
                if (!file.exists()) {
          file.mkdirs();
                }
                return file;
            case 11:
                // Assembles a MobileDataManager from stored preferences, a disk usage tracker
                // tagged with a "network" logger, and an ordered list holding the admin JSON
                // provider before the config's fallback source. It also receives the session's
                // observers, the context and the ad ping interval.
                FlipLogger createLogger = FlipLogger.sink.getOrCreate("network");
                List observers = appSessionManager.observers;
                SharedPreferences preferences = AppPreferences.get();
                CallbackDispatcher2 updateCallback = new CallbackDispatcher2(createLogger, (byte)15);
                JsonProvider adminProvider = new JsonProvider(appSessionManager, (byte) 1);
                Object cacheUpdateTask = appSessionManager.appConfig.value;
                Context sessionContext = appSessionManager.context;
                return new MobileDataManager(
                        preferences,
                        updateCallback,
                        kotlin.collections.CollectionsKt.listOfNotNull(new Object[]{
                                adminProvider,
                        cacheUpdateTask}),
                        observers,
                        sessionContext,
                        AdConfig.getInstance().getPingIntervalSeconds()
                );
            case 12:
                // The override preference can force the tablet flag: a matched "Tablet" yields
                // true and a matched "Phone" yields false. Each hash test is paired with equals,
                // so only the exact strings count. A null preference or any other value falls back
                // to the R.bool.is_tablet resource.
                String string = AppPreferences.get().getString("pref_app_mode_override", null);
                boolean booleanValue = string != null ? (string.hashCode() != -1797510522 ? (string.hashCode() == 77090126 && string.equals("Phone")) ? false : appSessionManager.getResources().getBoolean(R.bool.is_tablet) : string.equals("Tablet") ? true : appSessionManager.getResources().getBoolean(R.bool.is_tablet)) : appSessionManager.getResources().getBoolean(R.bool.is_tablet);
                // The TV system feature can only turn the flag on. Any exception from the package
                // manager is swallowed and keeps the value decided above.
                try {
                    if (appSessionManager.context.getPackageManager().hasSystemFeature("com.google.android.tv")) {
                        booleanValue = true;
                    }
                } catch (Exception ex) {
                }
                // The fold flag on the session manager takes precedence over both the preference
                // and the TV check, and forces false.
                if (appSessionManager.isSamsungFold) {
                    return false;
                }
                return booleanValue;
            case 13:
                DisplayMetrics displayMetrics = appSessionManager.getResources().getDisplayMetrics();
                displayMetrics.getClass();
                // Gives the physical diagonal in inches: pixels divided by dpi gives inches per
                // axis, then the two are combined by Pythagoras. For example, 1080 by 2400 px at
                // 400 dpi gives 2.7 and 6.0 inches, and sqrt(7.29 + 36) ≈ 6.58.
                return (float) Math.sqrt((displayMetrics.heightPixels / displayMetrics.ydpi * (displayMetrics.heightPixels / displayMetrics.ydpi)) + (displayMetrics.widthPixels / displayMetrics.xdpi * (displayMetrics.widthPixels / displayMetrics.xdpi)));
            case 14:
                DisplayMetrics metrics = appSessionManager.getResources().getDisplayMetrics();
                // Converts physical inches to dp at 160 per inch, truncating, so 1080 px at 400
                // dpi becomes 432 dp.
                int widthDp = (int) ((metrics.widthPixels / metrics.xdpi) * 160.0f);
                int heightDp = (int) ((metrics.heightPixels / metrics.ydpi) * 160.0f);
                // In landscape the pair is swapped, so ScreenClass.classify receives the
                // portrait-oriented width and height regardless of the current rotation.
                if (metrics.widthPixels > metrics.heightPixels) {
                    int swap = widthDp;
                    widthDp = heightDp;
                    heightDp = swap;
                }
                return ScreenClass.classify(widthDp, heightDp);
            case 15:
                String packageName = appSessionManager.context.getPackageName();
                packageName.getClass();
                // Yields true when the package name contains "boxer" as tested by
                // StringUtils.contains, and false otherwise.
                return kotlin.text.StringsKt.contains(packageName, "boxer", false) ? true : false;
            case 16:
                try {
                    // Lists launcher activities, collects their ApplicationInfo and reports true
                    // when any package name contains the internal marker string. Any exception on
                    // the way yields false instead of propagating.
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    Iterable<ResolveInfo> queryIntentActivities = appSessionManager.context.getPackageManager().queryIntentActivities(intent, 128);
                    queryIntentActivities.getClass();
                    int sizeOrDefault = kotlin.collections.CollectionsKt.collectionSizeOrDefault(queryIntentActivities, 10);
                    ArrayList applications = new ArrayList(sizeOrDefault);
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        applications.add(resolveInfo.activityInfo.applicationInfo);
                    }
                    ArrayList internalApps = new ArrayList();
                    Iterator it = applications.iterator();
                    while (it.hasNext()) {
                        Object application = it.next();
                        String str = ((ApplicationInfo) application).packageName;
                        str.getClass();
                        if (kotlin.text.StringsKt.contains(str, "flipboard.internal", false)) {
                            internalApps.add(application);
                        }
                    }
                    return !internalApps.isEmpty() ? true : false;
                } catch (Exception e) {
                    return false;
                }
            case 17:
                // Returns the analytics instance for the session context.
                return FirebaseAnalytics.getInstance(appSessionManager.context);
            case 18:
                Typeface normalFont = FontLoader.loadFont(R.font.fakt_flipboard_normal, appSessionManager.context);
                return normalFont != null ? normalFont : Typeface.DEFAULT;
            default:
                Typeface mediumFont = FontLoader.loadFont(R.font.fakt_flipboard_medium, appSessionManager.context);
                return mediumFont != null ? mediumFont : Typeface.DEFAULT;
        }        
    }
}
