/*
 * Declares no members beyond those of BaseHost; it only gives such hosts a distinct type.
 */
package unnamed;

public interface ContentHost extends BaseHost {}
