/*
 * Looks up vo4's declared map and size fields once, wrapping each in nn8; a missing field fails
 * class initialization.
 */
package unnamed;

public abstract class ReflectedFields {

    public static final nn8 mapField;

    public static final nn8 sizeField;

    static {
        try {
            mapField = new nn8(vo4.class.getDeclaredField("map"));
            sizeField = new nn8(vo4.class.getDeclaredField("size"));
        } catch (NoSuchFieldException ex) {
            yx.l(ex);
            throw new AssertionError(ex);
        }
    }
}
