/*
 * Holds a singleton instance and a shared ThreadElementsKey named PackageViewDescriptorFactory.
 */
package unnamed;

public final class DescriptorFactoryHolder {
    public static final DescriptorFactoryHolder instance = new DescriptorFactoryHolder();

    public static final ThreadElementsKey logger = new ThreadElementsKey(
            "PackageViewDescriptorFactory",
            (byte) 4
    );
}
