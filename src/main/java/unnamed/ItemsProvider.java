/*
 * Interface for a source that returns its items as a List.
 */
package unnamed;

import java.util.List;

public interface ItemsProvider {
   List getItems();
}
