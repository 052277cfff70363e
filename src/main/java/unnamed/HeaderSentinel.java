/*
 * Marker subclass of th6 whose only behaviour is printing as <Head>.
 */
package unnamed;

public final class HeaderSentinel extends th6 {
   @Override
   public final String toString() {
      return "<Head>";
   }
}
