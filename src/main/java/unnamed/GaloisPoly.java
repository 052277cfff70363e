/*
 * A polynomial over a GaloisField, coefficients highest degree first, leading zeros stripped.
 */
package unnamed;

public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Leading zeros are skipped but at least one coefficient is kept: [0,0,5,3] gives first=2 and
     * [5,3]; [0,0] stops at first=1 and gives [0], the zero polynomial. With no leading zero, the
     * caller's array is kept without copying.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        this.field = field;
        int first = 0;
        while (coefficients.length > 1 && first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
        }
    }

    /**
     * Highest-first order puts the leading term at index 0, so the zero polynomial [0] has degree
     * 0.
     */
    public int degree() {
        return coefficients.length - 1;
    }

    /** Adding and subtracting are both XOR of the aligned coefficients. */
    public GaloisPoly addOrSubtract(GaloisPoly other) {
        // Stripping guarantees that a zero first coefficient means the whole polynomial is zero,
        // so the other operand is the sum.
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        // The arrays are aligned at their low-order ends: [1,2,3] plus [4,5] gives diff=1, the
        // copied head [1], then 2^4 and 3^5, which is [1,6,6].
        int diff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, diff);
        for (int i = diff; i < larger.length; i++) {
            sum[i] = smaller[i - diff] ^ larger[i];
        }
        // The constructor strips terms that cancel: [3,1] plus [3,2] yields [0,3], stored as [3].
        return new GaloisPoly(field, sum);
    }
}
