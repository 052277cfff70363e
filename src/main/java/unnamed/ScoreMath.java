/*
 * Arithmetic of the feed layout scores.
 */
package unnamed;

public final class ScoreMath {
    private ScoreMath() {
    }

    /**
     * Takes from score the gap between smaller and larger, relative to larger and scaled by
     * weight: penalize(150, 300, 500, 150) gives 150 - 250 = -100.
     */
    public static int penalize(int smaller, int larger, int weight, int score) {
        if (larger <= 0) {
            return score;
        }
        return score - (int) ((long) weight * (larger - smaller) / larger);
    }
}
