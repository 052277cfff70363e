/*
 * Immutable pair of a class and a wrapper class used as a value key. Equality and hash cover both
 * classes, and of() fills the wrapper with WrapperMarker, which toString treats as no wrapper.
 */
package unnamed;

public final class TypePair {
   public final Class type;
   public final Class wrapper;

   /**
    * Takes the wrapper first and the type second, the reverse of the field order.
    */
   public TypePair(Class wrapper, Class type) {
      this.wrapper = wrapper;
      this.type = type;
   }

   public static TypePair of(Class type) {
      return new TypePair(WrapperMarker.class, type);
   }

   /**
    * Requires exactly the TypePair class and compares type before wrapper.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(other != null && TypePair.class == other.getClass()) {
         TypePair pair = (TypePair)other;
         if(!this.type.equals(pair.type)) {
            result = false;
         } else {
            result = this.wrapper.equals(pair.wrapper);
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.type.hashCode() * 31 + this.wrapper.hashCode();
   }

   @Override
   public final String toString() {
      Class type = this.type;
      Class wrapper = this.wrapper;
      Class marker = WrapperMarker.class;
      String typeName = type.getName();
      if(wrapper == marker) {
         return typeName;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("@");
         builder.append(wrapper.getName());
         builder.append(" ");
         builder.append(typeName);
         return builder.toString();
      }
   }
}
