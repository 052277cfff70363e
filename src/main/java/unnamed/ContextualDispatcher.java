package unnamed;

public final class ContextualDispatcher extends DispatcherBase {
    public ContextualDispatcher(DispatcherConfig dispatcherConfig) {
        super(dispatcherConfig);
    }
}
