/*
 * A do-nothing Measurable: release has no effect, both sizes are always zero and metadata is
 * always the shared empty map.
 */
package unnamed;

import java.util.Map;

public final class EmptyViewport implements Measurable {
   @Override
   public final void release() {
   }

   @Override
   public final int getHeight() {
      return 0;
   }

   @Override
   public final int getWidth() {
      return 0;
   }

   @Override
   public final Map getMetadata() {
      return EmptyMap.INSTANCE;
   }
}
