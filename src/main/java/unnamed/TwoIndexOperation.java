/*
 * Singleton list operation that removes a range from the sink using the first two integer
 * arguments; the collection, document and path are ignored.
 */
package unnamed;

public final class TwoIndexOperation extends ListOperation {
    public static final TwoIndexOperation INSTANCE;

    static {
        INSTANCE = new TwoIndexOperation(2, 0, 2);
    }

    public TwoIndexOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void execute(final OperationArgs ranges, final ListUpdateSink listUpdateSink, final TargetCollection collection, final TargetDocument document, final TargetPath path) {
        listUpdateSink.removeRange(ranges.getInt(0), ranges.getInt(1));
    }
}
