/*
 * The data of a drag event that DragHandler's drop receives.
 */
package unnamed;

public final class DragEventData {}
