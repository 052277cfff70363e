package unnamed;

public final class UnsupportedEncoder implements ow6 {
    public static final UnsupportedEncoder INSTANCE;

    @Override
    public void a(Object value, Object context) {
        throw ColorSpaceHelper.createException(value);
    }

    static {
        UnsupportedEncoder encoder = new UnsupportedEncoder();
        INSTANCE = encoder;
        ve3.a("clientMetrics");
    }
}
