/*
 * Holds the processor count, which is read once when the class initializes.
 */
package unnamed;

public abstract class CpuConfig {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
