/*
 * Page of a pager that is told when it becomes the active page or stops being it.
 */
package unnamed;

public interface TextAlignable {
    boolean setActive(boolean active);
}
