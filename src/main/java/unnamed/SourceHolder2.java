/*
 * Immutable holder for a single SourceData reference, fixed at construction.
 */
package unnamed;

public final class SourceHolder2 {
   public final SourceData source;

   public SourceHolder2(SourceData source) {
      this.source = source;
   }
}
