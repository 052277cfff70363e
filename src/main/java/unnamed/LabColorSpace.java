/*
 * Converts between CIE L*a*b* values and XYZ, with the mode byte choosing how. Mode 0 clamps L to
 * 0..100 and a and b to -128..128, then runs the piecewise Lab formulas against
 * Illuminants.whiteXyz. Any other mode only clamps each channel to -2..2 and passes it through.
 * toRgbBits and toLuminance split the inverse between them: toRgbBits yields X and Y packed into
 * one long, and toLuminance yields Z. convertTo goes the forward way and hands its result to
 * ColorPacking.pack.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace2 {
    /**
     * Picks the formula set for every method: 0 means Lab with white-point scaling, and any other
     * value means plain clamping to -2..2.
     */
    public final byte mode;

    public LabColorSpace(String s, long model, int flags, byte mode) {
        super(s, model, flags);
        this.mode = mode;
    }

    @Override
    public float getMinValue(int i) {
        switch (mode) {
            case 0: {
                return i == 0 ? 0.0f : -128.0f;
            }
            default: {
                return -2.0f;
            }
        }
    }

    @Override
    public float getMaxValue(int i) {
        switch (mode) {
            case 0: {
                return i == 0 ? 100.0f : 128.0f;
            }
            default: {
                return 2.0f;
            }
        }
    }

    @Override
    public long toRgbBits(float r, float g, float b) {
        long red, green;
        switch (mode) {
            case 0: {
                if (r < 0.0f)
                    r = 0.0f;
                if (r > 100.0f)
                    r = 100.0f;
                if (g < -128.0f)
                    g = -128.0f;
                if (g > 128.0f)
                    g = 128.0f;

                float fY = (r + 16.0f) / 116.0f;
                float fX = fY + (g * 0.002f);

                float newX = (fX > 0.20689656f)
                        ? (fX * fX * fX)
                        : ((fX - (16.0f / 116.0f)) * (108.0f / 841.0f));

                float newY = (fY > 0.20689656f)
                        ? (fY * fY * fY)
                        : ((fY - (16.0f / 116.0f)) * (108.0f / 841.0f));

                red = Float.floatToRawIntBits(newX * Illuminants.whiteXyz[0]);
                green = Float.floatToRawIntBits(newY * Illuminants.whiteXyz[1]);
                break;
            }
            default: {
                if (r < -2.0f)
                    r = -2.0f;
                if (r > 2.0f)
                    r = 2.0f;
                if (g < -2.0f)
                    g = -2.0f;
                if (g > 2.0f)
                    g = 2.0f;

                red = Float.floatToRawIntBits(r);
                green = Float.floatToRawIntBits(g);
                break;
            }
        }
        // X bits go into the high 32 bits. Masking Y stops a negative float's sign-extended int
        // bits from overwriting them.
        return red << 32 | green & 0xFFFFFFFFL;
    }

    @Override
    public float toLuminance(float r, float g, float b) {
        switch (mode) {
            case 0: {
                if (r < 0.0f)
                    r = 0.0f;
                if (r > 100.0f)
                    r = 100.0f;
                if (b < -128.0f)
                    b = -128.0f;
                if (b > 128.0f)
                    b = 128.0f;

                float fY = (r + 16.0f) / 116.0f;
                float fZ = fY - (b * 0.005f);

                float newZ = (fZ > 0.20689656f)
                        ? (fZ * fZ * fZ)
                        : ((fZ - (16.0f / 116.0f)) * (108.0f / 841.0f));

                return newZ * Illuminants.whiteXyz[2];
            }
            default: {
                if (b < -2.0f)
                    b = -2.0f;
                if (b > 2.0f)
                    b = 2.0f;
                return b;
            }
        }
    }

    @Override
    public long convertTo(float r, float g, float b, float a, ColorSpace2 space) {
        switch (mode) {
            case 0: {
                float rr = r / Illuminants.whiteXyz[0];
                float rg = g / Illuminants.whiteXyz[1];
                float rb = b / Illuminants.whiteXyz[2];

                float fR = (rr > (216.0f / 24389.0f))
                        ? (float) Math.cbrt(rr)
                        : ((rr * (841.0f / 108.0f)) + (16.0f / 116.0f));

                float fG = (rg > (216.0f / 24389.0f))
                        ? (float) Math.cbrt(rg)
                        : ((rg * (841.0f / 108.0f)) + (16.0f / 116.0f));

                float fB = (rb > (216.0f / 24389.0f))
                        ? (float) Math.cbrt(rb)
                        : ((rb * (841.0f / 108.0f)) + (16.0f / 116.0f));

                r = (116.0f * fG) - 16.0f;
                g = (fR - fG) * 500.0f;
                b = (fG - fB) * 200.0f;

                if (r < 0.0f)
                    r = 0.0f;
                if (r > 100.0f)
                    r = 100.0f;
                if (g < -128.0f)
                    g = -128.0f;
                if (g > 128.0f)
                    g = 128.0f;
                if (b < -128.0f)
                    b = -128.0f;
                if (b > 128.0f)
                    b = 128.0f;

                return ColorPacking.pack(r, g, b, a, space);
            }
            default: {
                if (r < -2.0f)
                    r = -2.0f;
                if (r > 2.0f)
                    r = 2.0f;
                if (g < -2.0f)
                    g = -2.0f;
                if (g > 2.0f)
                    g = 2.0f;
                if (b < -2.0f)
                    b = -2.0f;
                if (b > 2.0f)
                    b = 2.0f;

                return ColorPacking.pack(r, g, b, a, space);
            }
        }
    }
}
