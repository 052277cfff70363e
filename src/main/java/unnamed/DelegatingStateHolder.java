/*
 * Wraps a mutable value so that reads and writes go straight to the delegate, and also exposes the
 * execution context given at construction. It keeps no state of its own beyond these two
 * references.
 */
package unnamed;

public final class DelegatingStateHolder implements MutableValue, CoroutineScopeRef {
    public final MutableValue delegate;
    public final ExecutionContext scope;

    @Override
    public final ExecutionContext getExecutionContext() {
        return this.scope;
    }

    public DelegatingStateHolder(MutableValue delegate, ExecutionContext scope) {
        this.delegate = delegate;
        this.scope = scope;
    }

    @Override
    public final Object getValue() {
        Object value = this.delegate.getValue();
        return value;
    }

    @Override
    public final void setValue(Object value) {
        this.delegate.setValue(value);
    }
}
