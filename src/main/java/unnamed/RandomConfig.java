/*
 * Shared source of random numbers.
 */
package unnamed;

import java.util.Random;

public final class RandomConfig {
    public static final RandomConfig defaultRandom = new RandomConfig();

    private final Random random = new Random();

    /**
     * Returns the same Random object on every call, so all callers share one number sequence.
     */
    public Random javaRandom() {
        return random;
    }
}
