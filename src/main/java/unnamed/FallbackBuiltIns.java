/*
 * Singleton le5 built-ins with its own gu5 storage manager. c() is called before INSTANCE is
 * published, and q always returns sw5.K.
 */
package unnamed;

public final class FallbackBuiltIns extends le5 {
    public static final FallbackBuiltIns INSTANCE;

    @Override
    public zf7 q() {
        return sw5.K;
    }

    public FallbackBuiltIns(gu5 storageManager) {
        super(storageManager);
    }

    static {
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new gu5("FallbackBuiltIns"));
        builtIns.c();
        INSTANCE = builtIns;
    }
}
