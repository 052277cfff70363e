/*
 * Marks the app's media views (BaseMediaView).
 */
package unnamed;

public interface ViewContract {}
