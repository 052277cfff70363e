/*
 * Old values of the thread-context elements of one context, kept in the order they were updated.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ElementList {
    public final CoroutineContext context;
    public final Object[] values;
    public final ElementConsumer[] consumers;
    private int index;

    public ElementList(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.consumers = new ElementConsumer[size];
    }

    public void append(ElementConsumer consumer, Object value) {
        values[index] = value;
        consumers[index++] = consumer;
    }
}
