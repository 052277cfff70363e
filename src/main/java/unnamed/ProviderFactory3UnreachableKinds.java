/*
 * Kinds of ProviderFactory3 left out of the build, verbatim, as they stood in ProviderFactory3.invoke; nothing
 * builds them. 7 (Compose's host defaults, as case 6's LocalHostDefaultProvider), 9 (kotlinx.coroutines' default
 * dispatchers and EmptyCoroutineContext) and 13, 14 (the kotlinx.serialization plugin's lazy list serializers of
 * Item/SectionLink, which the plugin makes itself) are library or compiler-made code. 8 (an AppScope from
 * ScopeProvider.lazyScope), 17-21 (five error serializer singletons) and 22, 23 (BoundedBuffer(3), IntPair(0, 0)):
 * their classes are not written yet, and no first-commit line uses what these providers make. HOLD (h48c, time).
 * (Case 16 is h50's.)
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
      case 8:
         return (AppScope) ScopeProvider.lazyScope.getValue();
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
      case 17:
         return ExceptionSerializer.INSTANCE;
      case 18:
         return ErrorBodySerializer.INSTANCE;
      case 19:
         return ErrorCodeSerializer.INSTANCE;
      case 20:
         return ErrorStatusSerializer.INSTANCE;
      case 21:
         return ErrorDetailSerializer.INSTANCE;
      case 22:
         return new BoundedBuffer(3);
      case 23:
         return new IntPair(0, 0);
      }
      return null;
   }
}
