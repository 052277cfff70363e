/*
 * Kinds of ProviderFactory3 left out of the build, verbatim, as they stood in ProviderFactory3.invoke (8, 15, 17-23 are
 * back; 16 is h50's). Each is library or compiler-made code, built by its own library or plugin, not the app's:
 * 7: Compose's LocalHostDefaultProvider default (HostDefaultsHolder/DefaultStyles: compose internals, no public class).
 * 9: kotlinx.coroutines' own lazy (reads its Dispatchers object, returns EmptyCoroutineContext): the served jar has it.
 * 13, 14: the kotlinx.serialization plugin's cached list serializers of Item and SectionLink (the plugin makes them).
 */
package unnamed;

import android.content.SharedPreferences;

import com.flipboard.networking.flap.response.Item;
import com.flipboard.networking.flap.response.SectionLink;

final class ProviderFactory3UnreachableKinds {
   Object invoke(byte variant) {
      switch (variant) {
      case 7: {
         GoogleNetworkManager styles = DefaultStyles.defaults;
         return HostDefaultsHolder.INSTANCE.defaultValue;
      }
      case 9: {
         DispatcherSet dispatchers = DispatcherDefaults.INSTANCE;
         return EmptyContext.INSTANCE;
      }
      case 13: {
         Item.Companion companion = Item.Companion;
         return new SerializerAdapter(Item.$serializer.INSTANCE, (byte) 0);
      }
      case 14: {
         Item.Companion companion = Item.Companion;
         return new SerializerAdapter(SectionLink.$serializer.INSTANCE, (byte) 0);
      }
      }
      return null;
   }
}
