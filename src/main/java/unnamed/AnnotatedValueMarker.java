/*
 * A marker subtype of AnnotatedValue that adds no members.
 */
package unnamed;

public interface AnnotatedValueMarker extends AnnotatedValue {
}
