/*
 * Supplies one shared ContentBase instance that adds no members of its own.
 */
package unnamed;

public final class EmptyContent extends ContentBase {
    public static final EmptyContent INSTANCE = new EmptyContent();
}
