/*
 * Library code that the original build merged into BaseHolder2: the help desk SDK's anonymous-user
 * storage (its StorageProvider and key-value store). Left out of the build because it needs the
 * SDK's internals; no app code calls it.
 */
package unnamed;

import java.util.HashMap;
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
}
