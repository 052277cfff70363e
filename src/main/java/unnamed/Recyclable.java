/*
 * An object kept in a ViewRecycler pool; told when it goes into the pool and when it is taken out.
 */
package unnamed;

public interface Recyclable {
    void onAddToBin(ViewRecycler<?> recycler);

    void onRemoveFromBin(ViewRecycler<?> recycler);
}
