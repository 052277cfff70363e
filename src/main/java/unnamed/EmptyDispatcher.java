/*
 * Declares a final BaseDispatcher subclass that adds no members.
 */
package unnamed;

public final class EmptyDispatcher extends BaseDispatcher {
}
