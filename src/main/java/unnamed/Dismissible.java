/*
 * Combines ArRoot and Collector with a per-item match test and a selection reset.
 */
package unnamed;

public interface Dismissible extends ArRoot, Collector {
   boolean matches(Object item);

   void clearSelection();
}
