/*
 * Key that identifies a piece of content.
 */
package unnamed;

public interface ContentKey {
}
