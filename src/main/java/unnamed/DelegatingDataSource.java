/*
 * Forwards to another ValueStore. getData passes straight through, while collect wraps the given
 * function in a CollectFunction before handing it to the delegate.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DelegatingDataSource implements ValueStore {

    public final ValueStore delegate;

    public DelegatingDataSource(ValueStore valueStore) {
        // getClass makes a null delegate fail here with a NullPointerException, not on first use.
        valueStore.getClass();
        this.delegate = valueStore;
    }

    @Override
    public final Object collect(Function2 suspendFunction2, Continuation3 continuation3) {
        CollectFunction collectFunction = new CollectFunction(suspendFunction2, null, (byte) 0);
        return this.delegate.collect(collectFunction, continuation3);
    }

    @Override
    public final SuspendFlow getData() {
        return this.delegate.getData();
    }
}
