/*
 * Something that carries annotations.
 */
package unnamed;

public interface Declaration {
    AnnotationList getAnnotations();
}
