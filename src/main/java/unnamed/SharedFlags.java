/*
 * Holds one process-wide AtomicBoolean, initially false, for atomic shared reads and writes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
