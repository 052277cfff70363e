/*
 * View-model state holding a value map and dirty, frozen and closed flags.
 */
package unnamed;

import java.util.Map;

public class ValueMapState extends androidx.lifecycle.ViewModel {
   public Map values;
   public boolean dirty;
   public boolean frozen;
   public boolean closed;
}
