/*
 * Checked IOException subtype that carries only the given message text.
 */
package unnamed;

import java.io.IOException;

public final class ir6 extends IOException {
   public ir6(String message) {
      super(message);
   }
}
