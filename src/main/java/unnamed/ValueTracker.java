/*
 * Records ruler values for a PlaceableNode and passes density and font scale through to that node.
 * provide keeps values in the node's StateHolder as three parallel arrays of keys, float values
 * and flag bytes, plus a count. Because the table lives on the node, every tracker for the same
 * node reads and writes the same entries.
 */
package unnamed;

import java.util.Arrays;

public final class ValueTracker implements DensityScope {
    public boolean active;
    public final PlaceableNode node;
    public long maxSize;
    public long offset;

    public ValueTracker(PlaceableNode node) {
        this.node = node;
        this.maxSize = 9223372034707292159L;
        this.offset = 0L;
    }

    /**
     * Finds the ruler by a linear search. A new ruler is appended with flag 3, and a changed value
     * is overwritten and flagged 1. An entry flagged 2 that receives the same value again is reset
     * to 0; any other flag is left unchanged.
     */
    public final void provide(RulerKey ruler, float value) {
        PlaceableNode node = this.node;
        StateHolder f = node.rulerValues;
        // The table is created on the node the first time a value is provided.
        if (f == null) {
            f = new StateHolder();
            node.rulerValues = f;
        }
        int index = ArrayUtils.indexOf(ruler, (RulerKey[]) f.keys);
        if (index < 0) {
            int count = f.count;
            RulerKey[] keys = (RulerKey[]) f.keys;
            // When the arrays are full, all three double together and stay the same length; for
            // example, count 4 in 4 slots grows them to 8.
            if (count == keys.length) {
                int newSize = count * 2;
                f.keys = (RulerKey[]) Arrays.copyOf(keys, newSize);
                f.data = Arrays.copyOf((float[]) f.data, newSize);
                f.flags = Arrays.copyOf((byte[]) f.flags, newSize);
            }
            ((RulerKey[]) f.keys)[count] = ruler;
            ((byte[]) f.flags)[count] = 3;
            ((float[]) f.data)[count] = value;
            f.count++;
            return;
        }
        float[] data = (float[]) f.data;
        if (data[index] == value) {
            byte[] flags = (byte[]) f.flags;
            if (flags[index] == 2) {
                flags[index] = 0;
            }
            return;
        }
        data[index] = value;
        ((byte[]) f.flags)[index] = 1;
    }

    @Override
    public final float density() {
        return this.node.density();
    }

    @Override
    public final float fontScale() {
        return this.node.fontScale();
    }
}
