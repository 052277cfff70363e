/*
 * BaseHolder subclass that only passes its Section to the superclass.
 */
package unnamed;

public final class ViewModelHolder extends BaseHolder {
    public ViewModelHolder(Section ctx) {
        super(ctx);
    }
}
