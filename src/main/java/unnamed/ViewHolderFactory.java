/*
 * Creates an IndexedHolder carrying the requested index, and passes its configuration up to
 * BaseHolderFactory.
 */
package unnamed;

public final class ViewHolderFactory extends BaseHolderFactory 
{
    public static final ViewHolderFactory FACTORY = new ViewHolderFactory(new FactoryConfig());

    public ViewHolderFactory(FactoryConfig factoryConfig) 
    {
        super(factoryConfig);
    }

    @Override
    public final Holder createHolder(int index) 
    {
        return new IndexedHolder(index);
    }
}
