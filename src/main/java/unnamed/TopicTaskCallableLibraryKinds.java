/*
 * Library code (a listening executor's submit wrapper) that the original build merged into TopicTaskCallable;
 * nothing in the first commit constructs that kind. Moved here verbatim, left out of the build because it needs
 * the library's internals.
 */
package unnamed;

import java.util.concurrent.Callable;

final class TopicTaskCallableLibraryKinds {
    static Object call(Object first, Object second, Object third) {
        switch (0) {
            default: {
                final ExecutorHolder listeningExecutorService = (ExecutorHolder) first;
                final Callable callable = (Callable) second;
                final CanvasTransform canvasTransform = (CanvasTransform) third;
                // The returned value is what submit returns, not the callable's result.
                return listeningExecutorService.executor.submit(new WrappedCallable(callable, canvasTransform, (byte) 20));
            }
        }
    }
}
