/*
 * buildFor derives a long key from the velocity, current and target hv values through computeKey,
 * then hands the key and the values to build; buildCached and isReady are separate calls.
 */
package unnamed;

public interface ItemBuilder {
    default hv buildFor(hv lastReleasedVelocity, hv currentValue, hv targetValue) {
        long cacheKey = computeKey(lastReleasedVelocity, currentValue, targetValue);
        return build(cacheKey, lastReleasedVelocity, currentValue, targetValue);
    }

    boolean isReady();
    long computeKey(hv lastReleasedVelocity, hv currentValue, hv targetValue);
    hv build(long cacheKey, hv lastReleasedVelocity, hv currentValue, hv targetValue);
    hv buildCached(long cacheKey, hv lastReleasedVelocity, hv currentValue, hv targetValue);
}
