package unnamed;

/** The app's disk cache in its cache directory (ValueFactory kind 15), built on first use. */
public final class CacheSource {
    public static final LazyValue lazyCache = new LazyValue(new ValueFactory((byte) 15));

    private CacheSource() {
    }
}
