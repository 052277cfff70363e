package unnamed;

/** Observer of a request result for its target; kind names the request. Errors are reported. */
public final class DispatchingHandler extends Disposable3 {
    public final Object target;
    public final byte kind;

    public DispatchingHandler(Object target, byte kind) {
        super(kind);
        this.target = target;
        this.kind = kind;
    }
}
