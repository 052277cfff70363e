/*
 * Declares a final BaseEntry subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyBaseSubclass extends BaseEntry {
}
