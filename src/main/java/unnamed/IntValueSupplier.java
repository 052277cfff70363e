/*
 * Returns an Integer read from the held SourceModel: kind 0 gives getInfo().value, and any other
 * kind gives the size of the lazily held SourceState.
 */
package unnamed;

public final class IntValueSupplier implements Action {
    public final byte kind;
    public final SourceModel source;

    public IntValueSupplier(SourceModel sourceModel, byte b) {
        this.kind = b;
        this.source = sourceModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SourceModel sourceModel = this.source;
        switch (i) {
            case 0:
                return Integer.valueOf(sourceModel.getInfo().value);
            // Any nonzero byte, negatives included, reads the state size.
            default:
                return Integer.valueOf(((SourceState) sourceModel.stateLazy.getValue()).size);
        }
    }
}
