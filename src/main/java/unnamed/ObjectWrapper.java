/*
 * A ValueHolder over an arbitrary object; EMPTY wraps a unique new Object.
 */
package unnamed;

public final class ObjectWrapper extends ValueHolder {
    public static final ObjectWrapper EMPTY = new ObjectWrapper(new Object());

    public ObjectWrapper(Object obj) {
        super(obj);
    }
}
