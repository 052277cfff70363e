/*
 * App code of ProviderFactory3 left out of the build: the kinds nothing in the tree constructs whose classes
 * exist nowhere (7, 8, 9, 13, 14, 15, 17-23) and the owner constructor. Moved verbatim, as they stood in ProviderFactory3.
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
      case 15: {
         PreferenceKey key = PreferenceKeys.ITEM_DISPLAY_MODE_TOGGLE;
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         // Unlike the earlier properties this one reads the secure preferences and defaults to
         // TRUE.
         return new PreferenceProperty(preferences, "pref_key_item_display_mode_toggle", Boolean.TRUE, BooleanPrefGetter.INSTANCE, BooleanPrefSetter.INSTANCE);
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

   /**
    * Takes an owner but keeps only variant.
    */
   public ProviderFactory3(ProviderOwner owner, byte variant) {
      this.variant = variant;
   }
}
