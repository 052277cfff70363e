/*
 * Annotation list backed by a lazily computed List: annotationsFactory, built from the storage
 * manager and action, yields the list on invoke, and isEmpty and iterator both read through it.
 * Lookups by qualified name are delegated to TypeSystemBase with this list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AnnotationsList implements AnnotationList {
    /**
     * Single property descriptor for the annotations getter; both list reads touch it before
     * invoking the factory.
     */
    public static final PropertyGetter[] annotationProperties = {
            new PropertyGetterImpl(AnnotationsList.class, "annotations", "getAnnotations()Ljava/util/List;",
                    0)
    };
    public final LazyStorageValue annotationsFactory;

    public AnnotationsList(ValueStorage storageManager, Action action) {
        storageManager.getClass();
        this.annotationsFactory = new LazyStorageValue(storageManager, action);
    }

    @Override
    public boolean isEmpty() {
        annotationProperties[0].getClass();
        return ((List) annotationsFactory.invoke()).isEmpty();
    }

    @Override
    public final Iterator iterator() {
        annotationProperties[0].getClass();
        return ((List) annotationsFactory.invoke()).iterator();
    }

    @Override
    public final boolean matchesFilter(QualifiedName fqName) {
        return TypeSystemBase.hasAnnotation(this, fqName);
    }

    @Override
    public final AnnotatedValue findAnnotation(QualifiedName fqName) {
        return TypeSystemBase.findAnnotation(this, fqName);
    }
}
