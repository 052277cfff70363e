/*
 * Maps an int to the SignOrdering constant for its sign; 0 gives ZERO.
 */
package unnamed;

public final class IntSignOrdering extends SignOrdering {
    public static SignOrdering fromSign(int number) {
        if (number < 0) {
            return SignOrdering.NEGATIVE;
        }
        if (number > 0) {
            return SignOrdering.POSITIVE;
        }
        return SignOrdering.ZERO;
    }
}
