/*
 * The declaration that owns a copied member.
 */
package unnamed;

public interface OwnerRef {
}
