/*
 * Exposes ContentBlock's integer index field as a read/write property object. get boxes the
 * current value, and set narrows any Number to int before storing it.
 */
package unnamed;

public final class FlagsProperty2 extends PropertyAccessor {
    public static final FlagsProperty2 INSTANCE = new FlagsProperty2(ContentBlock.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    public FlagsProperty2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        // The argument must be a ContentBlock, or the cast throws.
        return Integer.valueOf(((ContentBlock) obj).index);
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((ContentBlock) obj).index = ((Number) obj2).intValue();
    }
}
