/*
 * A property reference with no receiver whose reads and writes go through a getter and setter from
 * its reflected form. invoke goes to get, get calls the getter, and set calls the setter.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

public class ReflectiveProperty extends MutablePropertyReference1 implements PropertyHandle {
   public ReflectiveProperty(Class owner, String name, String signature, int flags) {
      super(NO_RECEIVER, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object thisRef) {
      return this.get(thisRef);
   }

   @Override
   public final KCallable computeReflected() {
      return Reflection.mutableProperty1(this);
   }

   @Override
   public final KProperty1.Getter getGetter() {
      // getGetter and getSetter both cast getReflected to MutableProperty; computeReflected is
      // built through the factory's mutableProperty method.
      return ((KMutableProperty1)this.getReflected()).getGetter();
   }

   @Override
   public final KMutableProperty1.Setter getSetter() {
      return ((KMutableProperty1)this.getReflected()).getSetter();
   }

   @Override
   public Object get(Object target) {
      KProperty1.Getter getter = this.getGetter();
      Object[] args = {target};
      // The target is the getter's only argument, since there is no bound receiver.
      return getter.call(args);
   }

   @Override
   public void set(Object target, Object value) {
      KMutableProperty1.Setter setter = this.getSetter();
      // The setter receives the target and then the value; its return value is discarded.
      Object[] args = {target, value};
      setter.call(args);
   }
}
