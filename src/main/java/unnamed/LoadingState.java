/*
 * Loading status value whose only data is the inherited endOfPaginationReached flag.
 */
package unnamed;

public final class LoadingState extends LoadStateBase {
   /**
    * Shared instance for the usual case, with the flag false.
    */
   public static final LoadingState LOADING = new LoadingState(false);

   public LoadingState(boolean endOfPaginationReached) {
      super(endOfPaginationReached);
   }

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on the flag, so distinct instances with equal flags are equal; null
      // and other types give false.
      if(other instanceof LoadingState) {
         boolean otherValue = ((LoadingState)other).endOfPaginationReached;
         if(this.endOfPaginationReached == otherValue) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.endOfPaginationReached);
   }

   @Override
   public final String toString() {
      return "Loading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
   }
}
