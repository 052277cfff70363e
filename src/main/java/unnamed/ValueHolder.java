/*
 * Future-style holder pairing an index with a value. setValue completes the future with that
 * value.
 */
package unnamed;

public final class ValueHolder extends SettableFutureBase {

    public final int index;
    public final Object value;

    public ValueHolder(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public final void setValue() {
        super.set(value);
    }
}
