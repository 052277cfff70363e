/*
 * The ordering a copied member keeps among its siblings.
 */
package unnamed;

public interface Ordering {
}
