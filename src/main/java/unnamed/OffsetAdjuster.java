/*
 * Placement callback that centres a measured placeable inside a packed size and places it through
 * nf7.i. The kind selects which pair of the shared wt target is used: M with O, or L with N. Width
 * and height are packed as the high and low 32 bits of a long, both for the available size and for
 * the computed offset.
 */
package unnamed;

import kotlin.Unit;

public final class OffsetAdjuster extends LambdaBase implements ActionHandler3 {
    public final byte kind;
    public final wt target;

    public OffsetAdjuster(wt target, byte kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 reads target.M and target.O; any other kind reads target.L and target.N. Both
        // branches return Unit.
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        wt target = this.target;
        switch (b) {
            case 0:
                nf7 placeableScope = (nf7) obj;
                of7 placeable = target.M;
                placeable.getClass();
                long packedValue = target.O;
                // Packs the placeable's a into the high word and b into the low word; masking b
                // keeps a negative value from sign-extending into the high word.
                long j = ((long) placeable.a << 32) | (placeable.b & 4294967295L);
                ih5 layoutDirection = ih5.Ltr;
                // Half the free space on each axis; e.g. a packed width of 100 and a placeable
                // width of 60 give f = 20.
                float f = (((int) (packedValue >> 32)) - ((int) (j >> 32))) / 2.0F;
                float f2 = (((int) (packedValue & 4294967295L)) - ((int) (j & 4294967295L))) / 2.0F;
                float f3 = layoutDirection == ih5.Ltr ? -1.0F : -1.0F * -1.0F;
                float offsetY = (1.0F + -1.0F) * f2;
                // layoutDirection is always Ltr here, so f3 is -1 and (f3 + 1) is 0; the vertical
                // factor (1 + -1) is also 0, so both rounded offsets are 0 whatever f and f2 are.
                int round = Math.round((f3 + 1.0F) * f);
                nf7.i(placeableScope, placeable, (Math.round(offsetY) & 4294967295L) | ((long) round << 32));
                return unit;
            default:
                nf7 placeableScope2 = (nf7) obj;
                of7 placeable2 = target.L;
                placeable2.getClass();
                long packedValue2 = target.N;
                int width = placeable2.a;
                long j2 = (placeable2.b & 4294967295L) | ((long) width << 32);
                ih5 layoutDirection2 = ih5.Ltr;
                float f4 = (((int) (packedValue2 >> 32)) - ((int) (j2 >> 32))) / 2.0F;
                float f5 = (((int) (packedValue2 & 4294967295L)) - ((int) (j2 & 4294967295L))) / 2.0F;
                float f6 = layoutDirection2 == ih5.Ltr ? -1.0F : -1.0F * -1.0F;
                float offsetY2 = (1.0F + -1.0F) * f5;
                nf7.i(placeableScope2, placeable2, ((long) Math.round((1.0F + f6) * f4) << 32) | (4294967295L & Math.round(offsetY2)));
                return unit;
        }
    }
}
