/*
 * A Holder for one index (ViewHolderFactory creates them).
 */
package unnamed;

public final class IndexedHolder implements Holder {
    public final int index;

    public IndexedHolder(int index) {
        this.index = index;
    }
}
