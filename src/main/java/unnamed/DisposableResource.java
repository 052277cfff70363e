/*
 * Resource that can be disposed of once.
 */
package unnamed;

public interface DisposableResource {
    void dispose();
}
