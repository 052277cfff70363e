/*
 * Where a TaggedRef points.
 */
package unnamed;

public interface RefSource {}
