/*
 * Async step that stores each loaded item in the repository under the original request, then
 * passes the same item on as an already completed future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableFutureMapper implements AsyncTransform {

    public final ItemRepository repository;
    public final EventData request;

    public ListenableFutureMapper(final ItemRepository repository, final EventData request) {
        super();
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final ListenableFuture apply(final Object o) {
        final LoadedItem item = (LoadedItem)o;
        // The save runs synchronously inside apply, so any exception from it is thrown by apply
        // rather than carried in the returned future.
        this.repository.save(this.request, item);
        return FutureUtils.immediate(item);
    }
}
