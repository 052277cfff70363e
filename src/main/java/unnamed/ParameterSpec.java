/*
 * The parameters given to a copied function.
 */
package unnamed;

public interface ParameterSpec {
}
