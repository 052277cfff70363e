/*
 * Abstract ContentNode subtype with no members of its own.
 */
package unnamed;

public abstract class BaseContent extends ContentNode {
}
