/*
 * A property reference with no receiver whose reads and writes go through a getter and setter from
 * its reflected form. read goes to get, get calls the getter, and write calls the setter.
 */
package unnamed;

public class ReflectiveProperty extends MutablePropertyRef implements MutableProperty, ConfigProvider {
   public ReflectiveProperty(Class owner, String name, String signature, int flags) {
      super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
   }

   @Override
   public final Object read(Object thisRef) {
      return this.get(thisRef);
   }

   @Override
   public final CallableTarget computeReflected() {
      return ReflectionAccess.factory.mutableProperty(this);
   }

   @Override
   public final PropertyGetter getGetter() {
      // getGetter and getSetter both cast getReflected to MutableProperty; computeReflected is
      // built through the factory's mutableProperty method.
      return ((MutableProperty)this.getReflected()).getGetter();
   }

   @Override
   public final PropertySetter getSetter() {
      return ((MutableProperty)this.getReflected()).getSetter();
   }

   @Override
   public Object get(Object target) {
      PropertyGetter getter = this.getGetter();
      Object[] args = {target};
      // The target is the getter's only argument, since there is no bound receiver.
      return ((ReflectCallable) getter).call(args);
   }

   @Override
   public void write(Object target, Object value) {
      PropertySetter setter = this.getSetter();
      // The setter receives the target and then the value; its return value is discarded.
      Object[] args = {target, value};
      ((ReflectCallable) setter).call(args);
   }
}
