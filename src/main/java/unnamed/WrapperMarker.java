/*
 * Marks a type key that has no wrapper type.
 */
package unnamed;

public @interface WrapperMarker {
}
