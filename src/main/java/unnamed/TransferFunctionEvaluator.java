/*
 * Evaluates one color-space transfer curve for a fixed parameter set, with kind selecting the
 * curve. Kinds 0, 1, 4 and 5 delegate to ColorSpaceMath, where 4 and 5 are the inverse forms.
 * Kinds 2 and 3 compute the parametric curve inline, and 6 and 7 compute its inverse.
 */
package unnamed;

public final class TransferFunctionEvaluator implements TransferFunction {
    // Selects which transfer curve is evaluated.
    public final byte kind;
    public final TransferParams params;

    public TransferFunctionEvaluator(TransferParams transferParams, byte b) {
        this.kind = b;
        this.params = transferParams;
    }

    @Override // unnamed.TransferFunction
    public final double evaluate(double d) {
        byte i = this.kind;
        TransferParams p = this.params;
        switch (i) {
            case 0: {
                float[] table = ColorSpaceMath.table;
                return ColorSpaceMath.transfer(p, d);
            }
            case 1: {
                float[] table = ColorSpaceMath.table;
                return ColorSpaceMath.transferExtended(p, d);
            }
            case 2: {
                double scale = p.scale;
                double offset = p.offset;
                double linearSlope = p.linearSlope;
                double threshold = p.threshold;
                double gamma = p.gamma;
                // Below threshold the curve is linear, linearSlope times d. At or above it, the
                // curve is (scale*d + offset) raised to gamma. For example, with slope 0.1 and
                // threshold 0.05, d = 0.02 gives 0.002.
                return d >= threshold ? Math.pow(scale * d + offset, gamma) : linearSlope * d;
            }
            case 3: {
                double scale = p.scale;
                double offset = p.offset;
                double linearSlope = p.linearSlope;
                double threshold = p.threshold;
                double offsetAfter = p.offsetAfter;
                double linearOffset = p.linearOffset;
                double gamma = p.gamma;
                // Same curve as kind 2, with offsetAfter added to the power branch and
                // linearOffset added to the linear branch.
                return d >= threshold ? Math.pow(scale * d + offset, gamma) + offsetAfter : linearSlope * d + linearOffset;
            }
            case 4: {
                float[] table = ColorSpaceMath.table;
                return ColorSpaceMath.inverseTransfer(p, d);
            }
            case 5: {
                float[] table = ColorSpaceMath.table;
                return ColorSpaceMath.inverseTransferExtended(p, d);
            }
            case 6: {
                double scale = p.scale;
                double offset = p.offset;
                double linearSlope = p.linearSlope;
                double threshold = p.threshold;
                double gamma = p.gamma;
                // Inverse of kind 2. The threshold is mapped into output space by multiplying it
                // by linearSlope. For example, with scale 1, offset 0 and gamma 2, d = 0.25 above
                // the threshold gives 0.5, and kind 2 maps 0.5 back to 0.25.
                return d >= threshold * linearSlope ? (Math.pow(d, 1.0 / gamma) - offset) / scale : d / linearSlope;
            }
            default: {
                double scale = p.scale;
                double offset = p.offset;
                double linearSlope = p.linearSlope;
                double threshold = p.threshold;
                double offsetAfter = p.offsetAfter;
                double linearOffset = p.linearOffset;
                double gamma = p.gamma;
                // Inverse of kind 3: offsetAfter or linearOffset is subtracted before the power or
                // division is undone.
                return d >= threshold * linearSlope ? (Math.pow(d - offsetAfter, 1.0 / gamma) - offset) / scale : (d - linearOffset) / linearSlope;
            }
        }
    }
}
