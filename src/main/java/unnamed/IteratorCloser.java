/*
 * Kind 0: closes the stream under an item iterator once its stream is disposed (MultiCallback.subscribe); an iterator
 * that holds nothing to close is left as it is.
 */
package unnamed;

import java.util.Iterator;

import io.reactivex.rxjava3.functions.Action;

public final class IteratorCloser implements Action {
    public final Iterator iterator;
    public final byte kind;

    public IteratorCloser(Iterator iterator, byte kind) {
        this.iterator = iterator;
        this.kind = kind;
    }

    @Override
    public void run() throws Exception {
        if (iterator instanceof AutoCloseable) ((AutoCloseable) iterator).close();
    }
}
