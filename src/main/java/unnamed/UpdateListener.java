/*
 * Listener that a holder is given to report its updates to.
 */
package unnamed;

public interface UpdateListener {
}
