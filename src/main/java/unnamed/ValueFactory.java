/*
 * Returns one of 29 unrelated values, or runs a default branch, each time invoke() is called; the
 * kind byte fixed at construction picks the case. Depending on the case, the value is a newly
 * built object (network client, preference property, cache, descriptor, scope), a shared singleton
 * such as Unit.INSTANCE or a defaults object, or null. Kinds 3 and 7 always throw. No state
 * besides kind is kept, so repeated calls rebuild the value.
 */
package unnamed;

import kotlin.Unit;

import android.content.SharedPreferences;
import android.graphics.PathMeasure;

import com.flipboard.data.models.MentionLink;

import flipboard.mraid.MraidView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

// Builds one of several unrelated values; the kind chosen at construction selects which one.
public final class ValueFactory implements Action {
   /**
    * Values 0 to 28 each had their own case in invoke(); the library kinds (1, 2, 6, 12, 14, 17,
    * 20-24, 26) stand in ValueFactoryLibraryKinds, so here they and any other value return null.
    */
   public final byte kind;

   public ValueFactory(byte kind) {
      this.kind = kind;
   }

   /**
    * Always selects kind 17, the kotlin.Unit serial descriptor, which stands in ValueFactoryLibraryKinds
    * (nothing in the app builds it): here invoke() returns null for it.
    */
   public ValueFactory(kotlinx.serialization.internal.ObjectSerializer serializer) {
      this.kind = 17;
   }

   @Override
   public final Object invoke() {
      // Fixed at 1; only kind 17's CLASS check read it (now in ValueFactoryLibraryKinds).
      int i = 1;
      // Only the library default branch set it (now in ValueFactoryLibraryKinds); stays null.
      ArrayList list = null;
      Object result;
      switch (this.kind) {
         case 0: {
            AppSessionManager manager = AppSessionManager.instance;
            // Starts from the session's network client, then sets the shared HTTP cache and
            // appends two request interceptors to the end of the builder's list, kind 9 before
            // kind 7.
            okhttp3.OkHttpClient.Builder builder = manager.getSyncManager().httpClient.newBuilder();
            builder.cache((okhttp3.Cache) HttpCacheHolder.cache.getValue());
            List interceptors = builder.interceptors();
            interceptors.add(new RequestInterceptor((byte) 9));
            interceptors.add(new RequestInterceptor((byte) 7));
            result = builder.build();
            break;
         }
         case 3:
            // Kinds 3 and 7 never return; each throws with a message naming the missing
            // composition local.
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 4:
            // Kinds 4, 5, 25 and 27 all yield null.
            result = null;
            break;
         case 5:
            result = null;
            break;
         case 7:
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 8: {
            SharedPreferences preferences = AppPreferences.get();
            // String preference under this key, read and written by the string reader and writer,
            // with null passed as the default.
            result = new PreferenceProperty(preferences, "locale_override", null, StringPreferenceReader.INSTANCE, StringPreferenceWriter.INSTANCE);
            break;
         }
         case 9: {
            // Maps every key stored in the logger preferences to a new FlipLogger built with that
            // key and true. For example, keys "a" and "b" give two entries, and an empty
            // preferences file gives an empty map.
            androidx.collection.ArrayMap loggers = new androidx.collection.ArrayMap(0);
            BaseEncoder sink = FlipLogger.sink;
            SharedPreferences logPrefs = FlipLogger.prefs;
            if (logPrefs != null) {
               Set keys = logPrefs.getAll().keySet();
               Iterator iterator = keys.iterator();

               while (iterator.hasNext()) {
                  String key = (String) iterator.next();
                  loggers.put(key, new FlipLogger(key, true));
               }

               result = loggers;
               break;
            }

            // Reached only when logPrefs is null; the throw null that follows makes sure this case
            // ends with an exception and never falls through.
            ConfigDispatcher.throwUninitialized("logPrefs");
            throw null;
         }
         case 10:
         case 11:
            result = Unit.INSTANCE;
            break;
         case 13: {
            int flags = MraidView.NO_FLAGS;
            result = Unit.INSTANCE;
            break;
         }
         case 15: {
            AppSessionManager manager = AppSessionManager.instance;
            File cacheDir = manager.appContext.getCacheDir();
            // Disk cache rooted at the application's cache directory, with a CacheKeyFunction of
            // kind 23 as its key function.
            result = new DiskCache(cacheDir, new CacheKeyFunction((byte) 23));
            break;
         }
         case 16:
            result = NotificationRepository.instance;
            break;
         case 18: {
            SharedPreferences preferences = AppPreferences.get();
            // Integer preference with -1 passed as the default.
            result = new PreferenceProperty(preferences, "flipboard.app.PREF_KEY_ONBOARDING_STATE", -1, IntPreferenceReader.INSTANCE, IntPreferenceWriter.INSTANCE);
            break;
         }
         case 19: {
            SharedPreferences preferences = AppPreferences.get();
            // Long preference with 0L passed as the default.
            result = new PreferenceProperty(preferences, "pref_key_privacy_policy_last_seen_seconds", 0L, LongPreferenceReader.INSTANCE, LongPreferenceWriter.INSTANCE);
            break;
         }
         case 25:
            result = null;
            break;
         case 27:
            result = null;
            break;
         case 28:
            result = Unit.INSTANCE;
            break;
         default:
            result = null;
      }

      return result;
   }
}
