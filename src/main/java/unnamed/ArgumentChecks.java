/*
 * Helpers that always throw an IllegalArgumentException, IllegalStateException or
 * IndexOutOfBoundsException carrying the given message.
 */
package unnamed;

public abstract class ArgumentChecks {
   public static final void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   /**
    * Never returns normally; the Void return type only lets the call appear where an expression is
    * needed.
    */
   public static final Void illegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final Void illegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final void requireNotEmpty(String value, String message) {
      if (value == null || value.isEmpty()) {
         throw new IllegalArgumentException(message);
      }
   }

   public static final void throwIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }
}
