/* Base of the content values; EmptyContent is the one with nothing in it. */
package unnamed;

public abstract class ContentBase {
}
