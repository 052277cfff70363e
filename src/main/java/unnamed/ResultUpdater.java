/*
 * Callback that writes layout data into a PositionTracker and then has it recompute, with the kind
 * byte choosing what gets stored. Kind 0 reads its argument as node coordinates and stores integer
 * pixel bounds. Every other kind stores the raw coordinates object. Both paths call update() after
 * writing the state and return the unit value.
 */
package unnamed;

public final class ResultUpdater implements ActionHandler3 {
    public final byte kind;
    public final PositionTracker model;

    public ResultUpdater(PositionTracker model, byte kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                NodeCoordinates coordinates = ((NodeCoordinates) obj).resolve();
                long size = coordinates.getSize();
                long position = coordinates.localToRoot(0L);
                // The position carries x as float bits in its high 32 bits and y in its low 32
                // bits. x is unpacked here and rounded, so 12.6 becomes 13.
                int x = UiUtils.roundToInt(Float.intBitsToFloat((int) (position >> 32)));
                // packs the rounded x (high 32 bits) and y (low 32 bits) into one offset
                PixelRect bounds = RectUtils.fromOffsetAndSize(
                        UiUtils.roundToInt(Float.intBitsToFloat((int) (position & 0xffffffffL))) & 0xffffffffL | (long) x << 32,
                        size);
                model.boundsState.setValue(bounds);
                model.update();
                return UnitValue.INSTANCE;
        }
        Coordinates layoutCoordinates = (Coordinates) obj;
        model.coordinatesState.setValue(layoutCoordinates);
        model.update();
        return UnitValue.INSTANCE;
    }
}
