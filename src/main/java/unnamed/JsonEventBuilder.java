/*
 * Collects event fields, and builds a JSON payload lazily, one key at a time.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventBuilder {
   public final Context context;
   public final EventRegistry registry;
   public String eventId;
   public String eventName;
   public String category;
   public String action;
   public String label;
   public int count;
   public ArrayList items;
   public JSONObject payload;

   public JsonEventBuilder(Context context) {
      this.count = 0;
      this.registry = EventRegistry.getInstance();
      // Keeps the application-wide context rather than the one passed in; a null context throws
      // here.
      this.context = context.getApplicationContext();
   }

   /**
    * Takes the value before the key. The first call creates the payload, and later calls add to or
    * replace keys in that same object. A JSONException from put is logged and the value is
    * dropped.
    */
   public final void putValue(Object value, String key) {
      try {
         JSONObject payload = this.payload;
         if(payload == null) {
            this.payload = new JSONObject();
         }

         this.payload.put(key, value);
      } catch (JSONException e) {
         DeviceUtils.logException(e, new StringBuilder("Caught JSONException"));
      }

   }
}
