/*
 * Creates one shared DispatchHolder at class load from a Factory and a ProfileMetricFilter, each built
 * with a byte tag.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final DispatchHolder holder;
    static {
        Factory factory = new Factory((byte) 18);
        ProfileMetricFilter comparator = new ProfileMetricFilter((byte) 16);
        holder = new unnamed.DispatchHolder(factory, comparator, (byte) 25);
    }

}
