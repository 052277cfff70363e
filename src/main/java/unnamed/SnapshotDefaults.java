/*
 * Shared default values created when the class loads, including a pair of Pixels buffers built
 * with 4096, plus a helper that attaches a new snapshot buffer to an adapter.
 */
package unnamed;

public abstract class SnapshotDefaults {
    public static final BooleanRef defaultFlag;
    public static final BooleanRef bufferPair;
    public static final BooleanRef falseValue;
    public static final BooleanRef trueValue;

    static {
        defaultFlag = new BooleanRef(EmptyList.INSTANCE);
        // The value is checked again before each Pixels is constructed.
        Pixels.checkValue(4096);
        Pixels pixels = new Pixels(4096);
        Pixels.checkValue(4096);
        Pixels pixels2 = new Pixels(4096);
        bufferPair = new BooleanRef(new BufferPair(pixels, pixels2));
        falseValue = new BooleanRef(Boolean.FALSE);
        trueValue = new BooleanRef(Boolean.TRUE);
    }

    /**
     * Each call adds a new SnapshotBuffer(200) under KEY. The adapter's state must be a
     * SnapshotList or a BufferList; any other state throws AssertionError.
     */
    public static final void attachAdapter(SnapshotAdapter snapshotAdapter) {
        SnapshotBuffer snapshotBuffer = new SnapshotBuffer(200);
        Object state = snapshotAdapter.state;
        SnapshotList snapshotList;
        if (state instanceof SnapshotList) {
            snapshotList = (SnapshotList) state;
        } else {
            if (!(state instanceof BufferList)) {
                throw new AssertionError();
            }
            // upgrade the plain buffer list in place
            snapshotList = new SnapshotList((BufferList) state);
            // The wrapper is stored back so that later calls find a SnapshotList and reuse it.
            snapshotAdapter.state = snapshotList;
        }
        snapshotList.add(SnapshotKeys.KEY, snapshotBuffer);
    }
}
