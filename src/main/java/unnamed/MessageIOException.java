/*
 * Checked IOException subtype that carries only the given message text.
 */
package unnamed;

import java.io.IOException;

public final class MessageIOException extends IOException {
   public MessageIOException(String message) {
      super(message);
   }
}
