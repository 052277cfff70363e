/*
 * A chain node holding one float per block: attach copies another node's value, and createNext
 * carries this value into a new block.
 */
package unnamed;

public final class FloatSnapshot extends ChainNode {
   public float value;

   @Override
   public final void attach(ChainNode other) {
      this.value = ((FloatSnapshot)other).value;
   }

   @Override
   public final ChainNode createNext(long block) {
      return new FloatSnapshot(block, this.value);
   }

   public FloatSnapshot(long block, float value) {
      super(block);
      this.value = value;
   }
}
