/*
 * Listener of the drags of list rows.
 */
package unnamed;

public interface DragListener {
}
