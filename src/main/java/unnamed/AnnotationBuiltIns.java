/*
 * le5 subclass with a static ei9 provider built from lf0.e once, when the class loads.
 */
package unnamed;

public final class AnnotationBuiltIns extends le5 {
    public static final ei9 ANNOTATION_PROVIDER;

    static {
        ANNOTATION_PROVIDER = new ei9(lf0.e);
    }

    public AnnotationBuiltIns(gu5 storageManager) {
        super(storageManager);
    }
}
