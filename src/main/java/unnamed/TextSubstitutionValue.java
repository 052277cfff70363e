/*
 * Mutable value that pairs an original with a substitution, plus a flag for which one is shown and
 * a cached layout. equals, hashCode and toString cover all four fields, so a change to any of them
 * changes equality and the hash. An instance should therefore not be mutated while it sits in a
 * hash-based collection.
 */
package unnamed;

public final class TextSubstitutionValue {
   public final pv original;
   public pv substitution;
   public boolean isShowingSubstitution;
   public cl6 layoutCache;

   public TextSubstitutionValue(pv original, pv substitution) {
      this.original = original;
      this.substitution = substitution;
      // Starts with the original shown and no cached layout.
      this.isShowingSubstitution = false;
      this.layoutCache = null;
   }


   @Override
   public final boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextSubstitutionValue)) {
         return false;
      } else {
         TextSubstitutionValue value = (TextSubstitutionValue)other;
         if (!nx4.f(original, ((TextSubstitutionValue) other).original)) {
            return false;
         } else if (!nx4.f(substitution, value.substitution)) {
            return false;
         } else if (isShowingSubstitution != value.isShowingSubstitution) {
            return false;
         } else if (!nx4.f(layoutCache, value.layoutCache)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.original.hashCode();
      // original and substitution must be non-null here, unlike layoutCache, which hashes as 0
      // when null.
      hash = (hash * 31 + this.substitution.hashCode()) * 31;

      hash = ColorSpaceHelper.mixHash(hash, 31, isShowingSubstitution) + (this.layoutCache == null ? 0 : this.layoutCache.hashCode());
      return hash;
   }

   @Override
   public final String toString() {
      return "TextSubstitutionValue(original=" + original + ", substitution=" + substitution + ", isShowingSubstitution=" + isShowingSubstitution + ", layoutCache=" + layoutCache + ")";
   }
}
