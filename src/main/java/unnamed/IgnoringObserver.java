package unnamed;

/** Subscribes to a stream only for its side effects; values are dropped and errors reported. */
public final class IgnoringObserver extends Disposable3 {
    public IgnoringObserver(byte kind) {
        super(kind);
    }
}
