package unnamed;

/** Subscribes to a stream only for its side effects; values are dropped and errors reported. */
public final class IgnoringObserver extends ErrorReportingObserver {
    public IgnoringObserver(byte kind) {
        super(kind);
    }
}
