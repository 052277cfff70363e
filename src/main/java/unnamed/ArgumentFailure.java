/*
 * IllegalArgumentException subtype with a message-only constructor and a message-with-cause
 * constructor.
 */
package unnamed;

public class ArgumentFailure extends IllegalArgumentException {
   public ArgumentFailure(String message) {
      super(message);
   }

   public ArgumentFailure(String message, Throwable cause) {
      super(message, cause);
   }
}
