/*
 * Root of the content types that BaseContent and ValueWrapper extend.
 */
package unnamed;

public abstract class ContentNode {
}
