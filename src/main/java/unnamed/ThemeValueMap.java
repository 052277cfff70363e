/*
 * Maps visibility kinds to ranks: private-to-this and private to 0, internal and protected to 1,
 * public to 2.
 */
package unnamed;

public abstract class ThemeValueMap {

    public static final MapBuilder THEME_MAP;

    static {
        MapBuilder builder = new MapBuilder();
        Integer zero = 0;
        builder.put(PrivateToThisVisibility.PRIVATE_TO_THIS, zero);
        builder.put(PrivateVisibility.PRIVATE, zero);
        Integer one = 1;
        builder.put(InternalSource.INTERNAL, one);
        builder.put(ProtectedVisibility.PROTECTED, one);
        builder.put(PublicVisibility.PUBLIC, 2);
        THEME_MAP = builder.build();
    }
}
