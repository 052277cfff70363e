/*
 * Maps between sp and dp through two parallel lookup tables, interpolating between entries; the
 * same tables serve both directions with their roles swapped.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements ScaleConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;
    public FontScaleConverter(final float[] fromSpValues, final float[] toDpValues) {
        // Tables must have equal, nonzero length; the arrays are kept without copying, so later
        // changes by the caller alter conversions, equality and hash.
        if (fromSpValues.length == toDpValues.length && fromSpValues.length != 0) {
            this.fromSpValues = fromSpValues;
            this.toDpValues = toDpValues;
            return;
        }
        ErrorLogger.throwIllegalArgument("Array lengths must match and be nonzero");
        throw null;
    }

    @Override
    public final float convertDpToSp(float n) {
        // Here toDpValues is the input table and fromSpValues the output, the reverse of
        // convertSpToDp.
        return AppNavigator.lookupAndInterpolate(n, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float convertSpToDp(float n) {
        return AppNavigator.lookupAndInterpolate(n, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality compares table contents, so two converters built from equal arrays are equal
        // and, via hashCode, hash alike.
        return this == o || (o != null && o instanceof FontScaleConverter && Arrays.equals(this.fromSpValues, ((FontScaleConverter)o).fromSpValues) && Arrays.equals(this.toDpValues, ((FontScaleConverter)o).toDpValues));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.fromSpValues) * 31 + Arrays.hashCode(this.toDpValues);
    }

    @Override
    public final String toString() {
        final String string = Arrays.toString(this.fromSpValues);
        string.getClass();
        final String string2 = Arrays.toString(this.toDpValues);
        string2.getClass();
        return "FontScaleConverter{fromSpValues=" + string + ", toDpValues=" + string2 + "}";
    }
}
