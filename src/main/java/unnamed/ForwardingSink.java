/*
 * Wraps another z19 sink and passes every call through unchanged. Subclasses can override O, flush
 * or close to intercept writes, while b() and toString stay fixed.
 */
package unnamed;

/**
 * A sink which forwards all its method calls to another sink.
 */
public abstract class ForwardingSink implements z19 {
    public final z19 delegate;

    public ForwardingSink(z19 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final rs9 b() {
        return this.delegate.b();
    }

    @Override
    public void O(ReadBuffer readBuffer, long byteCount) {
        this.delegate.O(readBuffer, byteCount);
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    /**
     * Prints the subclass name with the delegate in parentheses, e.g. "MySink(inner)".
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.getClass().getSimpleName());
        stringBuilder.append('(');
        stringBuilder.append(this.delegate);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
