/*
 * Runnable that, when run, wraps the stored options, tag and listener in a DeferredRequest. It
 * then dispatches the stored request through the target dispatcher with that wrapper.
 */
package unnamed;

public final class DeferredRequestRunnable implements Runnable {
    public final RequestDispatcher target;
    public final MediaSessionPackage request;
    public final RequestOptions options;
    public final char tag;
    public final RequestListener listener;

    public DeferredRequestRunnable(RequestDispatcher target, MediaSessionPackage request, RequestOptions options, int tag, RequestListener listener) {
        this.target = target;
        this.request = request;
        this.options = options;
        // Narrowing to char keeps only the low 16 bits of the tag. For example, 65537 becomes 1.
        this.tag = (char) tag;
        this.listener = listener;
    }

    @Override
    public void run() {
        RequestDispatcher dispatcher = this.target;
        DeferredRequest deferred = new DeferredRequest(dispatcher, this.options, this.tag, this.listener);
        dispatcher.dispatch(this.request, deferred);
    }
}
