/*
 * Implements a two-argument listener whose accept always throws the exception that
 * ColorSpaceHelper.fail builds from the first argument. One shared INSTANCE serves every caller,
 * and loading the class also calls FieldKey.of with "clsId".
 */
package unnamed;

public final class ThrowingConsumer2 implements SourceListener {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    static {
        FieldKey.of("clsId");
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ColorSpaceHelper.fail(obj);
    }
}
