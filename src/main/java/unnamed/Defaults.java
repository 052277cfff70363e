/*
 * Holds one ValueSpec built once, at class load, from a DefaultValueProvider.
 */
package unnamed;

public abstract class Defaults {
    public static final ValueSpec defaultSpec;

    static {
        DefaultValueProvider provider = new DefaultValueProvider((byte) 6);
        defaultSpec = new ValueSpec(provider, (byte) 0);
    }
}
