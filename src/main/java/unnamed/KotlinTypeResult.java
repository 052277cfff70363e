/*
 * Base of every resolved Kotlin type.
 */
package unnamed;

public abstract class KotlinTypeResult {
}
