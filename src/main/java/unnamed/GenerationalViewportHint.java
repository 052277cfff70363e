/*
 * Pairs a viewport hint with the generation it belongs to, and compares and hashes by both.
 */
package unnamed;

public final class GenerationalViewportHint {
   public final int generationId;
   public final ViewportHint hint;

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof GenerationalViewportHint that) {
            // Equal only when the generation ids match and the hints are equal, with nulls handled
            // by equalsNullable.
            if (this.generationId == that.generationId && ConfigDispatcher.isEqual(this.hint, that.hint)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines as hint hash + generationId * 31; for generation 2 and a hint hashing to 5 that
      // is 67.
      return this.hint.hashCode() + Integer.hashCode(this.generationId) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("GenerationalViewportHint(generationId=");
      builder.append(this.generationId);
      builder.append(", hint=");
      builder.append(this.hint);
      builder.append(')');
      return builder.toString();
   }

   public GenerationalViewportHint(int generationId, ViewportHint hint) {
      this.generationId = generationId;
      this.hint = hint;
   }
}
