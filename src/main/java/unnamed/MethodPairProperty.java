/*
 * Property accessor backed by a getter and a setter Method; its name is derived from the getter
 * through PreferencesOpener.propertyNameOf.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodPairProperty extends PropertyAccessor {
   public final Method getter;
   public final Method setter;

   public MethodPairProperty(Method getter, Method setter) {
      this.getter = getter;
      this.setter = setter;
   }

   @Override
   public final String getName() {
      return PreferencesOpener.propertyNameOf(this.getter);
   }
}
