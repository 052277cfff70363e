/*
 * Kind 12 of ResultMapper stays out of the build, verbatim (switch of invoke()): PreferenceKeys here is Compose UI's
 * SemanticsPropertiesKt and ResultCallback its SemanticsPropertyReceiver (as in ModeInvoker 2), and applyTo(receiver, 0)
 * is the (receiver, int) semantics setter of an inline-class value (role = Role.Button: setRole-kuIjeqM), whose
 * mangled name Java can't call (javap ui-android 1.8.2). (Kinds 1 and 10 are back.)
 */
package unnamed;

import flipboard.model.BrandSafetyKeys;
import flipboard.model.TopicInfo;

final class ResultMapperUnreachableKinds {
   public byte $$delegatingFlag;

   Object invoke(Object value) {
      switch(this.$$delegatingFlag) {
      case 12:
         // Applies the preference keys to the callback with argument 0 and returns Unit.
         PreferenceKeys.applyTo((ResultCallback)value, 0);
         return Unit.INSTANCE;
      }
      return null;
   }
}
