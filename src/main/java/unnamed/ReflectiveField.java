/*
 * Writes one reflected field of an object as a named JSON member. The value is read through an
 * accessor method when one is given and directly from the field otherwise.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveField {
   public final boolean forceAccess;
   public final Method accessor;
   public final TypeAdapter typeAdapter;
   public final TypeAdapter valueAdapter;
   public final boolean serializeNulls;
   public final boolean isOptional;
   public final String name;
   public final Field field;
   public final String fieldName;

   public ReflectiveField(String name, Field field, boolean forceAccess, Method accessor, TypeAdapter typeAdapter, TypeAdapter valueAdapter, boolean serializeNulls, boolean isOptional) {
      this.forceAccess = forceAccess;
      this.accessor = accessor;
      this.typeAdapter = typeAdapter;
      this.valueAdapter = valueAdapter;
      this.serializeNulls = serializeNulls;
      this.isOptional = isOptional;
      this.name = name;
      this.field = field;
      // fieldName holds the Java field name, which can differ from name, the member name that
      // writeField writes.
      this.fieldName = field.getName();
   }

   public final void writeField(JsonWriter writer, Object source) throws IllegalAccessException {
      boolean forceAccess = this.forceAccess;
      Field field = this.field;
      Method accessor = this.accessor;
      // Access is forced only when forceAccess is set, and it is forced on the accessor instead of
      // the field when an accessor is used.
      if (forceAccess) {
         if (accessor == null) {
            AccessChecks.ensureAccessible(source, field);
         } else {
            AccessChecks.ensureAccessible(source, accessor);
         }
      }

      Object value;
      if (accessor != null) {
         try {
            value = accessor.invoke(source);
         } catch (InvocationTargetException e) {
            String accessorName = Names.getAccessorName(accessor, false);
            throw new DecodeFailureException("Accessor " + accessorName + " threw exception", e.getCause(), (byte) 7);
         }
      } else {
         value = field.get(source);
      }

      // A field that refers back to its owner is not written
      if (value == source) {
         return;
      }
      // The name is written only after the value has been read, so a failed read writes no member
      // name. A null value is still passed to the type adapter.
      writer.name(this.name);
      this.typeAdapter.write(writer, value);
   }
}
