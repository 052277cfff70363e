/*
 * Splits a scroll delta against maxPosition. It returns 0 for a forward move that stays within the
 * maximum, or for a backward move that still ends past it; otherwise it returns the part of the
 * delta that overshoots.
 */
package unnamed;

public interface ScrollClamp {

    public DefaultScrollClamp DEFAULT = DefaultScrollClamp.INSTANCE;

    default float clampDelta(float delta, float currentPosition, float maxPosition) {
        DEFAULT.getClass();
        float distance = delta + currentPosition;
        boolean isWithinScrollLimit = distance <= maxPosition && delta >= 0 || (distance > maxPosition && delta < 0);

        if (isWithinScrollLimit) {
            return 0.0f;
        }

        // Otherwise distance will be scrolled enough only to reach the maximum scroll value.
        float distanceDifference = distance - maxPosition;

        // The result is never larger than the delta itself: a delta of 10 from 95 with a maximum
        // of 100 returns 5, but the same delta from 120 returns the whole 10.
        if (Math.abs(delta) < Math.abs(distanceDifference)) {
            return delta;
        }

        return distanceDifference;
    }

}
