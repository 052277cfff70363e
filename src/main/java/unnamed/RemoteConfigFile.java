/*
 * Loads one named remote configuration payload, keeping a downloaded copy in a cache file and
 * falling back to a bundled asset when no download exists. initCacheFile picks the cache file and
 * the starting ready state. refetchIfStale either starts a conditional fetch through ApiClient
 * using the stored ETag and Last-Modified values, or on the first load hands the current bytes to
 * listeners at once. notifyLoaded reads the bytes with loadBytes and passes them to every
 * registered LoadListener. The ready flag is guarded by this object's monitor, and scheduleRefetch
 * keeps at most one pending BackgroundTask.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Pair;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import androidx.collection.ArrayMap;

public final class RemoteConfigFile {
    public static final FlipLogger LOG;
    public static final ArrayMap<String, String> bundledAssetPaths;
    /**
     * Set by initCacheFile. Its modification time decides staleness, and its existence decides
     * whether stored validators are sent and whether loadBytes reads it.
     */
    public File cacheFile;
    public final String cacheKey;
    /**
     * Pending delayed refetch. While it is non-null, scheduleRefetch schedules nothing more.
     */
    public BackgroundTask refetchTask;
    /**
     * True once a cache file or bundled asset exists, or a load has been delivered. Change it only
     * through setReady so that threads waiting on the monitor are woken.
     */
    public boolean ready;
    public final EventBus loadedSubject = new EventBus();
    /**
     * LoadListener instances told by notifyLoaded, with the most recently added told first.
     */
    public final ArrayList loadListeners = new ArrayList();

    public RemoteConfigFile(String cacheKey) {
        this.cacheKey = cacheKey;
        initCacheFile();
    }

    /**
     * isInitialLoad matters only when no fetch starts. In that case the existing bytes are
     * delivered, ready is set and loadedSubject emits.
     */
    public final void refetchIfStale(boolean isInitialLoad) {
        AppSessionManager.instance.getClass();

        AppSessionManager manager = AppSessionManager.instance;
        manager.getClass();
        boolean isOnline = manager.getSyncManager().connected;

        boolean isSyncing = manager.getSyncManager().metered;

        // A configured value is in seconds: 600 becomes 600000 ms, and 0 or a negative value falls
        // back to one hour.
        long ttl = AdConfig.get().getRefetchSectionsAndConfigJSONBackgroundDuration();
        if (ttl <= 0L) {
            ttl = 3600000L; // default 1 hour
        } else {
            ttl *= 1000L;
        }

        // On a metered connection the TTL is raised to at least 24 hours, so a 600 second setting
        // becomes 86400000 ms.
        if (manager.getSyncManager().metered) {
            ttl = Math.max(ttl, 86400000L); // minimum 24 hours
        }

        // File.lastModified returns 0 for a missing file, so a file that was never downloaded
        // always counts as expired.
        long age = System.currentTimeMillis() - this.cacheFile.lastModified();
        boolean isExpired = age >= ttl;

        String key = this.cacheKey;
        // A fetch needs a connection and an unpaused sync manager, and runs only when not yet
        // ready or expired. The response is cached by MultiRoleHolder kind 8 and
        // ViewUpdateSubscriber, which are given this object.
        if (isOnline && !isSyncing) {
            if (!this.ready || isExpired) {
                Pair headers = this.readCacheHeaders();
                String etag = (String) headers.first;
                String lastModified = (String) headers.second;

                FlapClient api = manager.getApiClient();

                api.fetchConfig(key, etag, lastModified)
                        .doOnNext(response -> new MultiRoleHolder(this, (byte) 8).apply(response))
                        .subscribe(new ViewUpdateSubscriber(this, (byte) 7));
                return;
            }
        }

        // Reached when nothing is fetched. Only on the initial load are the cached or bundled
        // bytes delivered with fromCache false and loadedSubject emitted.
        if (isInitialLoad) {
            Object[] args = new Object[]{key, this.ready, Boolean.TRUE};
            LOG.debug("not fetching %s: ready=%s", args);
            this.notifyLoaded(false);
            this.setReady(true);
            this.loadedSubject.post(this);
        }
    }

    /** Preference names of this file's validators and of the cache key its download was made for. */
    public final String getEtagKey() {
        return "ETag-" + cacheKey;
    }

    public final String getLastModifiedKey() {
        return "LastModified-" + cacheKey;
    }

    public final String getCacheKeyPref() {
        return "CacheKey-" + cacheKey;
    }

    /** The file as requested: its name (the cache key) and bundled asset, if any. */
    public final RemoteConfigFile getSpec() {
        return this;
    }

    public final String getFilename() {
        return cacheKey;
    }

    public final String getBundledAssetPath() {
        return bundledAssetPaths.get(cacheKey);
    }

    public final byte[] readCachedBytes() {
        return loadBytes();
    }

    public final byte[] loadCopy() {
        return loadBytes();
    }

    /**
     * Returns (ETag, Last-Modified) from preferences, stored under keys such as
     * "ETag-config.json". Both are null when the cache file is gone, so validators for a deleted
     * copy are never sent.
     */
    public final Pair readCacheHeaders() {
        String key = this.cacheKey;
        String etagKey = "ETag-" + key;
        String lastModifiedKey = "LastModified-" + key;

        String etag = null;
        String lastModified = null;

        if (this.cacheFile.exists()) {
            AppSessionManager.instance.getClass();
            SharedPreferences prefs = AppPreferences.get();
            etag = prefs.getString(etagKey, null);

            AppSessionManager.instance.getClass();
            prefs = AppPreferences.get();
            lastModified = prefs.getString(lastModifiedKey, null);
        }

        return new Pair(etag, lastModified);
    }

    /**
     * The downloaded file wins, then the bundled asset mapped to cacheKey, then null. An
     * IOException also logs and yields null.
     */
    public final byte[] loadBytes() {
        String key = this.cacheKey;

        try {
            InputStream stream;
            if (this.cacheFile.exists()) {
                String message = "Reading from downloaded version for ";
                LOG.debug(message + key);
                stream = new FileInputStream(this.cacheFile);
            } else {
                ArrayMap<String, String> mappings = bundledAssetPaths;
                if (mappings.containsKey(key)) {
                    String message = "Reading bundled version for ";
                    LOG.debug(message + key);

                    AppSessionManager.instance.getClass();
                    AssetManager assets = AppSessionManager.instance.appContext.getAssets();

                    String path = (String) mappings.get(key);
                    stream = assets.open(path);
                } else {
                    stream = null;
                }
            }

            if (stream != null) {
                // The buffer is sized from available() and filled by readFully, which throws
                // rather than return a short read. The stream is closed either way.
                byte[] buffer = new byte[stream.available()];
                try {
                    new DataInputStream(stream).readFully(buffer);
                } finally {
                    stream.close();
                }
                return buffer;
            }

            LOG.error("failed to load %s", key);
            return null;
        } catch (IOException e) {
            LOG.error("failed to load %s", key);
            return null;
        }
    }

    /**
     * Listeners get onLoaded with the bytes when loadBytes succeeded, or onError with a message
     * naming the key when it returned null.
     */
    public final void notifyLoaded(boolean fromCache) {
        ArrayList listeners = this.loadListeners;
        byte[] bytes = this.loadBytes();
        String key = this.cacheKey;

        String error;
        if (bytes == null) {
            error = "failed to load file: " + key;
        } else {
            error = null;
        }

        try {
            // Listeners may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // Ready is set before any listener runs, so listeners already see the object as ready.
            this.setReady(true);

            // Walks from the last index down to 0: with three listeners the order is 2, 1, 0.
            int i = listeners.size();
            int j = i - 1;
            if (i > 0) {
                do {
                    RemoteFileListener listener = (RemoteFileListener) listeners.get(j);
                    if (error != null) {
                        listener.onFailed(error);
                    } else {
                        listener.onLoaded(fromCache, bytes, key);
                    }

                    --j;
                } while (j >= 0);
            }
        } catch (IOException e) {
            Object[] args = new Object[]{key, e};
            FlipLogger.MAIN.error("Removing local copy of remote %s: exception=%E", args);

            // After a listener IOException the copy is treated as bad: ready drops, the cache file
            // is deleted so later reads use the bundled asset, and a refetch is tried in 2
            // seconds.
            this.setReady(false);
            this.cacheFile.delete();
            this.scheduleRefetch(2000L);
        }
    }

    /**
     * Synchronized so two callers cannot both see refetchTask as null and schedule twice. Nothing
     * is scheduled while the sync manager is paused.
     */
    public final synchronized void scheduleRefetch(long delayMillis) {
        AppSessionManager.instance.getClass();
        AppSessionManager manager = AppSessionManager.instance;
        manager.getClass();
        MobileDataManager sync = manager.getSyncManager();

        if (!sync.metered) {
            if (this.refetchTask == null) {
                BackgroundTask task = new BackgroundTask(this, (byte) 2);
                this.refetchTask = task;

                manager.sharedTimer.schedule(task, delayMillis);
            }
        }
    }

    /**
     * The file name depends on key, device language, user agent and API user id, so a change in
     * any of them selects another file. For example, key "config.json" with language "en" becomes
     * "config.json-en-<agent>-<userId>", which is hashed and suffixed "_1" under the directory
     * from syncStatusLazy.
     */
    public final void initCacheFile() {
        AppSessionManager.instance.getClass();

        AppSessionManager manager = AppSessionManager.instance;
        manager.getClass();
        manager.requestBuilder.getClass();

        String userAgent = (String) manager.userLazy.getValue();

        String locale = Locale.getDefault().getLanguage();
        String key = this.cacheKey;


        // Build cache key string
        String cacheKey = key + "-" + locale + "-" + userAgent + "-" + manager.getApiClient().getUserId();

        File dir = (File) manager.syncStatusLazy.getValue();

        String hash = (String) new CacheKeyFunction((byte) 23).invoke(cacheKey);
        this.cacheFile = new File(dir, hash.concat("_1"));

        // Ready from the start if there is a downloaded copy or a bundled fallback for this key.
        boolean isReady = this.cacheFile.exists() || bundledAssetPaths.containsKey(key);
        this.setReady(isReady);
    }

    /**
     * Only a real change updates the flag and calls notifyAll, waking threads that wait on this
     * object.
     */
    public final synchronized void setReady(boolean value) {
        if (this.ready != value) {
            this.ready = value;
            this.notifyAll();
        }
    }

    static {
        // AppSessionManager.instance must already exist when this class is first initialized.
        AppSessionManager.instance.getClass();
        LOG = AppSessionManager.instance.logger;

        // Keys that have a bundled fallback, mapped to their asset paths. Any other key makes
        // loadBytes return null until a download exists.
        bundledAssetPaths = new ArrayMap<>(0);
        bundledAssetPaths.put("config.json", "config/config.json");
        bundledAssetPaths.put("dynamicStrings.json", "config/dynamicStrings.json");
        bundledAssetPaths.put("services.json", "config/services.json");
        bundledAssetPaths.put("briefing-category-map-v2.json", "briefing-category-map.json");
    }
}
