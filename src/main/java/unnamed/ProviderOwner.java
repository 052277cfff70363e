/*
 * What a ProviderFactory3 was made for; the factory keeps only its variant.
 */
package unnamed;

public interface ProviderOwner {
}
