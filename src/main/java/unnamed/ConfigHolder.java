/*
 * Process-wide atomic slot for the current config, starting at ActivityConstants.INITIAL.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ConfigHolder {
    public static final AtomicReference currentConfig = new AtomicReference<>(ActivityConstants.INITIAL);
}
