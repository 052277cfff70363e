/*
 * A serial descriptor of kind OBJECT. Its child descriptors array is built on first use by an
 * ElementsInitializer, which is given the element count, the name and this descriptor. equals,
 * hashCode and toString all depend only on the serial name and the element names.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ObjectSerialDescriptor extends SerialDescriptorBase {
   public final DescriptorKind kind = DescriptorKind.OBJECT;
   public final LazyValue childDescriptors$delegate;

   public ObjectSerialDescriptor(String serialName, int elementsCount) {
      super(serialName, null, elementsCount);
      ElementsInitializer initializer = new ElementsInitializer(elementsCount, serialName, this);
      this.childDescriptors$delegate = new LazyValue(initializer);
   }

   @Override
   public CommonUtils2 k() {
      return this.kind;
   }

   @Override
   public SerialDescriptor g(int index) {
      return ((SerialDescriptor[])this.childDescriptors$delegate.getValue())[index];
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other != null && other instanceof SerialDescriptor) {
            SerialDescriptor descriptor = (SerialDescriptor)other;
            // Equality needs kind OBJECT, a serialName equal to the other's h(), and equal
            // element-name lists. Child descriptors are never compared.
            if (descriptor.k() == DescriptorKind.OBJECT && this.serialName.equals(descriptor.h()) && GsonHelper.equalsNullable(LayoutUtils.namesOf(this), LayoutUtils.namesOf(descriptor))) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public String toString() {
      return CollectionUtils.joinToString(new ElementLookup(this, (byte)4), ", ", this.serialName.concat("("), ")", null, null, 56);
   }

   @Override
   public int hashCode() {
      int result = this.serialName.hashCode();
      ElementNameIterator names = new ElementNameIterator(this);
      int namesHash = 1;

      while (names.hasNext()) {
         String name = (String)names.next();
         // Names are folded with the usual 31-multiplier list hash, and a null name counts as 0.
         // For example, names a and b give 31*(31+97)+98 = 4066.
         namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
      }

      return result * 31 + namesHash;
   }
}
