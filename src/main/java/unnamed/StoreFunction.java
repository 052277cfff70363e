/*
 * A step run against the event store (the open database or a query cursor), returning its result.
 */
package unnamed;

public interface StoreFunction {
    Object apply(Object input);
}
