/*
 * Singleton accessor for the int flags field of FlagsHolder. get returns the field boxed, and
 * set stores the given Number's int value, so 3.9 is stored as 3. A non-FlagsHolder target fails
 * the cast.
 */
package unnamed;

public final class FlagsProperty extends ReflectiveProperty {
    public static final FlagsProperty INSTANCE;

    static {
        INSTANCE = new FlagsProperty(FlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);
    }

    public FlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((FlagsHolder) obj).flags;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }
}
