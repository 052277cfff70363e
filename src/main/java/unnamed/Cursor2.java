/*
 * Reports long start and end values and advances with next; DEFAULT is shared.
 */
package unnamed;

public interface Cursor2 {
   EventConstants DEFAULT = new EventConstants((byte)27);

   long start();

   long end();

   boolean next();
}
