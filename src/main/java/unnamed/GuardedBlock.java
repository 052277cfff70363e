/*
 * Work run while a store guard (lock or transaction) is held; returns its result.
 */
package unnamed;

public interface GuardedBlock {
    Object execute();
}
