/*
 * Looks up a java.util.logging Logger by class name on first use and caches it. Double-checked
 * locking means later calls only read the volatile field.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Logger cachedLogger;
    public final String loggerName;
    public final Object lock;

    public LazyLogger(Class<?> cls) {
        this.lock = new Object();
        this.loggerName = cls.getName();
    }

    public final Logger getLogger() {
        Logger lg = this.cachedLogger;
        if (lg != null) {
            return lg;
        }
        synchronized (this.lock) {
            // The field is read again under the lock, so only the first thread inside does the
            // lookup.
            lg = this.cachedLogger;
            if (lg != null) {
                return lg;
            }
            lg = Logger.getLogger(this.loggerName);
            this.cachedLogger = lg;
            return lg;
        }
    }
}
