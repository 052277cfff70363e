/*
 * A simple (non-flexible) Kotlin type.
 */
package unnamed;

public abstract class KotlinTypeDelegate extends KotlinTypeResult {
}
