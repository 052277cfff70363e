/*
 * An Action whose kind picks which element sequence to build from the ScopeSource's root. Kind 0
 * joins the leading and trailing sequences. Any other kind gives the derived sequence, but only
 * while the source is expanded, and an empty one otherwise.
 */
package unnamed;

public final class DeferredSourceFactory implements Action {
   public final byte kind;
   public final ScopeSource source;

   public DeferredSourceFactory(ScopeSource source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      ScopeSource source = this.source;
      if (kind != 0) {
         return source.expanded ? ItemOrder.wrap(ItemOrder.derivedSequence(source.root)) : EmptyElementSequence.INSTANCE;
      } else {
         RootElement root = source.root;
         ElementSequence[] parts = new ElementSequence[]{ItemOrder.leadingSequence(root), ItemOrder.trailingSequence(root)};
         return ItemOrder.concat(parts);
      }
   }
}
