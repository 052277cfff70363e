/*
 * Settings a BaseHolderFactory is made with.
 */
package unnamed;

public final class FactoryConfig {}
