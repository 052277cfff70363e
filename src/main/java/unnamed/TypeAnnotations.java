/*
 * Reads annotation lists stored as a type attribute. Static initialization builds a property
 * descriptor and an IndexedValueGetter whose index the attribute registry assigns to ItemKey's
 * class name. getAnnotations then uses that getter to look up the ItemKey in the given attributes.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public abstract class TypeAnnotations {
    public static final KProperty[] ANNOTATIONS_PROPERTIES;
    public static final IndexedValueGetter ANNOTATIONS_KEY;

    static {
        KProperty getter0 = new PropertyGetterImpl(TypeAnnotations.class, "annotationsAttribute", "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lkotlin/reflect/jvm/internal/impl/types/AnnotationsTypeAttribute;", 1);
        ANNOTATIONS_PROPERTIES = new KProperty[]{getter0};
        ActionSheet actionSheet = TypeRefiner.attributeRegistry;
        KClass typeName = Reflection.getOrCreateKotlinClass(ItemKey.class);
        actionSheet.getClass();
        String name = typeName.getQualifiedName();
        name.getClass();
        // The registry maps the class name to a numeric slot, and all lookups through
        // ANNOTATIONS_KEY use that slot.
        int index = actionSheet.getId(name);
        IndexedValueGetter indexedValueGetter = new IndexedValueGetter(index);
        ANNOTATIONS_KEY = indexedValueGetter;
    }


    public static final AnnotationList getAnnotations(TypeRefiner attr) {
        AnnotationList annotationDescriptors;
        attr.getClass();
        KProperty getter0 = ANNOTATIONS_PROPERTIES[0];
        IndexedValueGetter getter = ANNOTATIONS_KEY;
        ItemKey found = (ItemKey) getter.get(attr, getter0);
        // A missing attribute and an attribute with a null key both return the shared
        // ActivityConstants instance, so callers never receive null.
        if (found != null && (annotationDescriptors = found.key) != null) {
            return annotationDescriptors;
        } else {
            return ActivityConstants.INSTANCE;
        }
    }
}
