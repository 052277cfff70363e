/*
 * Turns the text of a JSON object into a map from its keys to their string values; text that is
 * missing or not a JSON object gives an empty map.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public final class JsonMaps {
    public static HashMap toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
