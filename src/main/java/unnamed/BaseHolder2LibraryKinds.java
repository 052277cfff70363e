/*
 * Library code that the original build merged into BaseHolder2: the help desk SDK's anonymous-user
 * storage (its StorageProvider and key-value store). Left out of the build because it needs the
 * SDK's internals; no app code calls it. The help desk and protobuf memory-accessor members that BaseHolder2
 * declared (no app subclass implements them) stand here too.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseHolder2LibraryKinds {
	public Object holder;

	public HashMap getUserIdMap() {
		// Reads the JSON text stored under anon_user_id_map in the store inside the StorageProvider
		// holder and converts it with JsonMaps.toMap.
		return JsonMaps.toMap(((KeyValueStore) ((StorageProvider) this.holder).store).getString("anon_user_id_map"));
	}

	/**
	 * Saves the serialized object under anon_user_data. getUserData is abstract, so reading it
	 * back is left to subclasses.
	 */
	public void saveUserData(JSONObject userData) {
		((StorageProvider) this.holder).putString("anon_user_data", userData.toString());
	}

    public abstract ActionHandler3 createView(SuspendTransform transform);

    public abstract void flush();

    public abstract boolean getBoolean(long offset, Object target);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract JSONObject getUserData() throws JSONException;

    /**
     * Any exception from getUserData yields defaultValue. A missing key also yields defaultValue,
     * because opt returns null for it, so null comes back only when defaultValue is null.
     */
    public Object getUserDataValue(Object defaultValue, String key) {
        Object value;
        try {
            value = this.getUserData().opt(key);
        } catch (Exception e) {
            value = defaultValue;
        }

        return value != null ? value : defaultValue;
    }

    // Maps each known id to the value the given map holds for its key
    public HashMap remapUserIds(HashMap ids) {
        // Empty ids give null, while an empty stored map gives an empty map, so callers see two
        // different results for the two cases.
        if (EmptyChecks.isEmpty(ids)) {
            return null;
        }

        HashMap idMap = this.getUserIdMap();
        if (EmptyChecks.isEmpty(idMap)) {
            return new HashMap<>();
        }

        HashMap result = new HashMap<>();
        // Each stored key is looked up in ids, and the id found becomes the result key with the
        // stored value as its value; for example, stored {a: x} with ids {a: u1} gives {u1: x}.
        // Keys whose id has no text are skipped, and if two keys give the same id, whichever is
        // visited last wins.
        for (String key : (Set<String>) idMap.keySet()) {
            String mappedId = (String) ids.get(key);
            if (EmptyChecks.hasText(mappedId)) {
                result.put(mappedId, (String) idMap.get(key));
            }
        }

        return result;
    }

    public abstract void reset();

    public abstract void setConfig(SuspendTransform transform);

    public abstract void setListener(UpdateListener listener);

    public abstract boolean supportsBufferAccess();

    public abstract void putBoolean2(Object target, long offset, boolean value);

    public abstract void putByte(long offset, Object target, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    /**
     * Fetches the whole JSON object, sets one key and saves it all back through saveUserData. Any
     * failure, checked ones included, is rethrown unchanged through rethrow.
     */
    public void putUserData(Object value, String key) {
        try {
            JSONObject userData = this.getUserData();
            userData.put(key, value);
            this.saveUserData(userData);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast never fails and any throwable, checked or not,
        // propagates as-is.
        throw (T) thrown;
    }
}
