/*
 * Objects kept across launches as JSON files under the app's cache folder, one file per key
 * (the favorites and their version).
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public final class ObjectCache {
    private static ObjectCache instance;
    private final Gson gson = new Gson();
    private final File folder;

    private ObjectCache(File folder) {
        this.folder = folder;
    }

    public static synchronized ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache(new File(AppSessionManager.instance.appContext.getCacheDir(), "objects"));
        }
        return instance;
    }

    /** A failed write is logged; the cache then keeps what it had. */
    public synchronized void put(Object value, String key) {
        folder.mkdirs();
        try (Writer writer = new FileWriter(new File(folder, key))) {
            gson.toJson(value, writer);
        } catch (IOException e) {
            android.util.Log.w("ObjectCache", "could not write " + key, e);
        }
    }

    /** The object stored under key, or null when there is none or it can't be read. */
    public synchronized <T> T get(Class<T> type, String key) {
        File file = new File(folder, key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
