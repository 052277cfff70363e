/*
 * Produces one requested value or side effect per taskId: constant defaults, one-time preference
 * flags, disk-backed caches and databases made through a shared builder. Nothing is kept between
 * calls, so each call for a cache or database task builds a new instance.
 */
package unnamed;

import kotlin.Unit;

import android.content.SharedPreferences;
import android.os.StatFs;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.flipboard.customFeed.WebDomainHistoryDatabase;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.gui.UsernameTextInput;
import flipboard.history.ViewHistoryDatabase;

import java.io.File;
import java.util.regex.Pattern;

import kotlin.ranges.RangesKt;

public final class StartupTaskFactory implements Action {
    public final byte taskId;

    public StartupTaskFactory(byte taskId) {
        this.taskId = taskId;
    }

    @Override
    public final Object invoke() {
        switch (taskId) {
            case 0:
                return ThemeColors.DEFAULT_COLOR;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Boolean.TRUE;
            case 3:
                return new DefaultValue();
            case 4:
                // apply() updates the preferences in memory at once and writes to disk in the
                // background, so the flag is visible immediately.
                AppSessionManager.getPreferences().edit().putBoolean("has_seen_user_comm_launch_group_magazines", true).apply();
                return Unit.INSTANCE;
            case 5:
                AppSessionManager.getPreferences().edit().putBoolean("has_seen_user_comm_personalize_for_you", true).apply();
                return Unit.INSTANCE;
            case 6:
                AppSessionManager.getPreferences().edit().putBoolean("has_seen_user_comm_topic_added_to_home_check_it_out", true).apply();
                return Unit.INSTANCE;
            case 7:
                // The system may clear the cache directory, whereas case 8 uses the persistent
                // files directory. mkdir returns false when the directory already exists, and that
                // result is ignored. The user caches are disk caches as the item caches are
                // (IndexedValueProvider).
                File cacheDir = AppSessionManager.instance.appContext.getCacheDir();
                File file = new File(cacheDir, "user-cache");
                file.mkdir();
                CacheKeyFunction keyFunction = new CacheKeyFunction((byte) 23);
                DiskCache diskCache = new DiskCache(file, keyFunction);
                return diskCache;
            case 8:
                File filesDir = AppSessionManager.instance.appContext.getFilesDir();
                File file2 = new File(filesDir, "user-data-cache");
                file2.mkdir();
                CacheKeyFunction keyFunction2 = new CacheKeyFunction((byte) 23);
                DiskCache dataCache = new DiskCache(file2, keyFunction2);
                return dataCache;
            case 9:
                // Reading this non-constant static field forces UsernameTextInput to be
                // initialized; the value itself is not used.
                Pattern usernamePattern = UsernameTextInput.Companion.getUsernamePattern();
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                ViewHistoryDatabase.Companion companion3 = ViewHistoryDatabase.Companion;
                RoomDatabase.Builder<ViewHistoryDatabase> builder = Room.databaseBuilder(AppSessionManager.instance.appContext, ViewHistoryDatabase.class, "view_history_database");
                ViewHistoryCallback migrationSet = ViewHistoryDatabase.migrationSet;
                // The open callback and the 1-to-2 and 2-to-3 migrations must be registered before
                // build() for the built database to carry them.
                builder.addCallback(migrationSet);
                builder.addMigrations(ViewHistoryDatabase.MIGRATION_1_2);
                builder.addMigrations(ViewHistoryDatabase.MIGRATION_2_3);
                return builder.build();
            case 14:
                SharedPreferences.Editor edit = AppSessionManager.getPreferences().edit();
                edit.putBoolean("view_history_edu_seen", true);
                edit.apply();
                return Unit.INSTANCE;
            case 15:
                SharedPreferences.Editor edit2 = AppSessionManager.getPreferences().edit();
                edit2.putBoolean("view_history_home_edu_seen", true);
                edit2.apply();
                return Unit.INSTANCE;
            default:
                // Every taskId from 16 up, and any negative byte, lands here and builds the web
                // domain database.
                WebDomainHistoryDatabase.Companion companion2 = WebDomainHistoryDatabase.Companion;
                RoomDatabase.Builder<WebDomainHistoryDatabase> webBuilder = Room.databaseBuilder(AppSessionManager.instance.appContext, WebDomainHistoryDatabase.class, "web_domain_database");
                return (WebDomainHistoryDatabase) webBuilder.build();
        }
    }
}
