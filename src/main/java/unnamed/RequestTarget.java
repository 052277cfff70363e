/*
 * Marks a configured image request that can be run into a view.
 */
package unnamed;

public interface RequestTarget {
}
