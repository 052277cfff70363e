/*
 * Kind 12 of ResultMapper stays out of the build, verbatim (switch of invoke()); nothing constructs it: it applies
 * the preference keys to a ResultCallback with argument 0 through PreferenceKeys.applyTo, a settings-store call that
 * no other first-commit line names (h47's DispatchFunction 5/21 use the same missing store). Not written yet.
 * HOLD (h48c, time). (Kinds 1 and 10 are back.)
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
