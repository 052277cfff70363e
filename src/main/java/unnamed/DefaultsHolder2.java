/*
 * Interface exposing the shared descriptor factory instance as a constant.
 */
package unnamed;

public interface DefaultsHolder2 {
    public static final DescriptorFactoryHolder DEFAULT_FACTORY = DescriptorFactoryHolder.instance;
}
