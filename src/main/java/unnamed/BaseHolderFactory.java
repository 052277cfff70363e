/*
 * Creates a Holder for an index, keeping the FactoryConfig it was made with.
 */
package unnamed;

public abstract class BaseHolderFactory {
    public final FactoryConfig config;

    public BaseHolderFactory(FactoryConfig config) {
        this.config = config;
    }

    public abstract Holder createHolder(int index);
}
