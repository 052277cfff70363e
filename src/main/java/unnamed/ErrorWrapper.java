/*
 * Holds a single Throwable in a final field, so a failure can be passed around as a plain value.
 */
package unnamed;

public final class ErrorWrapper {
   public final Throwable error;

   public ErrorWrapper(Throwable error) {
      super();
      this.error = error;
   }
}
