/*
 * Measures text by building a layout from the given input, constraints and config. measureSize
 * packs the width and height of a one-line layout into a single long.
 */
package unnamed;

public abstract class TextMeasurer {
    /**
     * Ten "H" characters.
     */
    public static final String sampleText = TextSuffixChecks.repeat(10, "H");

    public static long measureSize(TextLayoutInput textLayoutInput, TextConstraints textConstraints, TextMeasureConfig textMeasureConfig) {
        // Measures one line. A width of 300 and a height of 40 pack to (300L << 32) | 40, and the
        // mask keeps a negative height out of the width bits.
        TextLayoutResult value = createLayout(textLayoutInput, textConstraints, textMeasureConfig, 1, false);
        // width in the high 32 bits, height in the low 32 bits
        return ((long) FlowUtils.toInt(value.layout.getWidth()) << 32) | (FlowUtils.toInt(value.height) & 0xffffffffL);
    }

    public static final TextLayoutResult createLayout(TextLayoutInput textLayoutInput, TextConstraints textConstraints, TextMeasureConfig textMeasureConfig, int i, boolean z) {
        // The text is made of i lines joined by newlines, with each line produced by LineBuilder
        // from its index.
        TextLayoutParams params = new TextLayoutParams(CollectionUtils.joinToString(LayoutUtils.range(0, i), "\n", null, null, null, new LineBuilder((byte) 16), 30), textLayoutInput, EmptyList.INSTANCE, EmptyList.INSTANCE, textMeasureConfig, textConstraints, z);
        long packedConstraints = ConstraintsPacker.pack(0, 0, 0, 0, 15);
        return new TextLayoutResult(params, i, 1, packedConstraints);
    }
}
