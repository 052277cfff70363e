/*
 * Log sink and logger registry. Kind 26 is the registry of named loggers: one FlipLogger per name,
 * taken from the map of loggers that the logs preferences switch on (FlipLogger.formatter), or
 * created switched off and added to it. write hands a formatted line to logcat.
 */
package unnamed;

import java.util.Map;

public final class BaseEncoder {
    public final byte kind;

    public BaseEncoder(byte kind) {
        this.kind = kind;
    }

    public final synchronized FlipLogger getOrCreate(String name) {
        Map<String, FlipLogger> loggers = (Map<String, FlipLogger>) FlipLogger.formatter.getValue();
        FlipLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new FlipLogger(name, false);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static void write(LogLevel level, String message) {
        FlipLogger.emit(level, "%s", message);
    }
}
