/*
 * Value object pairing a type with an optional flexibility id, with equality, hashing and printing
 * based on both fields.
 */
package unnamed;

public final class FlexibleTypeBound {
   public ae5 type;
   public String typeFlexibilityId;

   @Override
   public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FlexibleTypeBound) {
                // type is compared with equals, so it must be non-null. The id is compared
                // null-tolerantly, so two null ids match.
                if (this.type.equals(((FlexibleTypeBound) other).type) && GsonHelper.equalsNullable(this.typeFlexibilityId, ((FlexibleTypeBound) other).typeFlexibilityId)) {
                    return true;
                }
            }

            return false;
        }
    }

   @Override
   public final int hashCode() {
      int typeHash = this.type.hashCode();
      String id = this.typeFlexibilityId;
      int idHash = 0;
      if (id != null) {
         idHash = id.hashCode();
      }

      // A null id contributes 0. For example, typeHash 2 with a null id gives 62, so equal objects
      // hash equally.
      return typeHash * 31 + idHash;
   }

   @Override
   public final String toString() {
      return ExceptionHelper.appendWithSuffix(
         new StringBuilder("KmFlexibleTypeUpperBound(type=").append(this.type).append(", typeFlexibilityId="), this.typeFlexibilityId, ')'
      );
   }
}
