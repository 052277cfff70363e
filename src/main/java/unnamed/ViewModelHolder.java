/*
 * BaseHolder subclass that only passes its HolderOwner to the superclass.
 */
package unnamed;

public final class ViewModelHolder extends BaseHolder {
    public ViewModelHolder(HolderOwner ctx) {
        super(ctx);
    }
}
