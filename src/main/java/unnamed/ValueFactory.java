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
import com.flipboard.data.models.PageTemplate;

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
    * Values 0 to 28 each have their own case in invoke(); any other value runs the default branch.
    */
   public final byte kind;

   public ValueFactory(byte kind) {
      this.kind = kind;
   }

   /**
    * Always selects kind 17, so invoke() builds the serial descriptor named kotlin.Unit.
    */
   public ValueFactory(kotlinx.serialization.internal.ObjectSerializer serializer) {
      this.kind = 17;
   }

   @Override
   public final Object invoke() {
      // Fixed at 1 and read only by the CLASS check in kind 17.
      int i = 1;
      // Stays null unless the default branch finds the sorted entries empty.
      ArrayList list = null;
      Object result;
      switch (this.kind) {
         case 0: {
            AppSessionManager manager = AppSessionManager.instance;
            // Starts from toBuilder() on the session's network client, then sets the shared HTTP
            // cache and appends two request interceptors to the end of the builder's list, kind 9
            // before kind 7.
            NetworkClientBuilder builder = manager.getNetwork().client.toBuilder();
            builder.cache = (HttpCache) HttpCacheHolder.cache.getValue();
            ArrayList interceptors = builder.interceptors;
            interceptors.add(new RequestInterceptor((byte) 9));
            interceptors.add(new RequestInterceptor((byte) 7));
            result = new NetworkClient(builder);
            break;
         }
         case 1:
            result = PrimaryDefaults.INSTANCE;
            break;
         case 2:
            result = SecondaryDefaults.INSTANCE;
            break;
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
         case 6: {
            LocalProvider provider = StyleLocals.provider;
            result = CacheKeyFunction.DEFAULT;
            break;
         }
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
            SmallArrayMap loggers = new SmallArrayMap(0);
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
         case 12: {
            MentionLink.Companion companion = MentionLink.Companion;
            // Returns from inside the switch, which has the same effect as assigning result and
            // breaking.
            return new SerializerAdapter(ov4.a, (byte) 0);
         }
         case 13: {
            int flags = MraidView.NO_FLAGS;
            result = Unit.INSTANCE;
            break;
         }
         case 14: {
            // The new background scope is cancelled before it is returned.
            TaskScope scope = Scopes.create(Dispatching.background);
            Scopes.cancel(scope, null);
            result = scope;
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
         case 17: {
            TypeMarker objectKind = TypeMarker.OBJECT;
            SerialDescriptor[] descriptors = new SerialDescriptor[0];
            // The blank-name check runs first, then the kind check. objectKind is OBJECT, so the
            // CLASS test is never true, and the descriptor gets its size from a fresh builder and
            // an empty element list.
            if (!TextUtil.isBlank("kotlin.Unit")) {
               if ((objectKind != TypeMarker.CLASS ? 0 : i) == 0) {
                  DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                  int size = builder.elementNames.size();
                  List elements = ArrayUtil.toList(descriptors);
                  return new DescriptorImpl("kotlin.Unit", objectKind, size, elements, builder);
               }
               Errors.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            } else {
               Errors.illegalArgument("Blank serial names are prohibited");
            }
            // Reached only if the Errors helpers above return instead of throwing.
            result = null;
            break;
         }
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
         case 20:
            result = new OverscrollConfig();
            break;
         case 21: {
            PageTemplate.Companion companion = PageTemplate.Companion;
            return new SerializerAdapter(StringSerializerHolder.serializer, (byte) 0);
         }
         case 22: {
            PageTemplate.Companion companion = PageTemplate.Companion;
            // Kinds 22 and 23 return the same Area serializer adapter.
            return new SerializerAdapter(PageTemplate.Area.$serializer.INSTANCE, (byte) 0);
         }
         case 23: {
            PageTemplate.Companion companion = PageTemplate.Companion;
            return new SerializerAdapter(PageTemplate.Area.$serializer.INSTANCE, (byte) 0);
         }
         case 24: {
            PathMeasure measure = new PathMeasure();
            result = new PathMeasureWrapper(measure);
            break;
         }
         case 25:
            result = null;
            break;
         case 26: {
            StyleRegistry registry = DefaultStyles.INSTANCE;
            result = StyleDefaults.standard;
            break;
         }
         case 27:
            result = null;
            break;
         case 28:
            result = Unit.INSTANCE;
            break;
         default: {
            // Sorts the lazily loaded registry entries. An empty result returns a new empty
            // ArrayList. A non-empty one calls Checks.fail() and leaves list null.
            List entries = (List) LazyRegistry.entries.getValue();
            List sorted = CollectionUtil.sortedWith(new IndexedComparator((byte) 3), entries);
            ArrayList empty = new ArrayList();
            if (sorted.size() <= 0) {
               list = empty;
            } else {
               Checks.fail();
            }
            result = list;
         }
      }

      return result;
   }
}
