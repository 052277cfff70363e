/*
 * Default handler for uncaught exceptions: logs the failure, then hands it on to the handler that
 * was installed before.
 */
package unnamed;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        FlipLogger.emit(LogLevel.ERROR, "uncaught exception in %s: %s", thread.getName(), error);
        Thread.UncaughtExceptionHandler previous = FlipLogger.previousHandler;
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
