/*
 * Rating expressed as a percent that is either unset or a value from 0 to 100. It is serialised to
 * a Bundle and compared by value.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class PercentRating extends RatingBase {
    public final float percent;
    public static final String PERCENT_FIELD;

    public PercentRating(float percent) {
        Preconditions.checkArgument("percent must be in the range of [0, 100]", percent >= (float)0 && percent <= (float)100);
        this.percent = percent;
    }

    @Override
    public final boolean isSpecified() {
        // -1 marks the unset rating made by the no-argument constructor; the checked constructor
        // rejects it, so a specified rating is always within range.
        return this.percent != -1.0F;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_RATING_TYPE, 1);
        bundle.putFloat(PERCENT_FIELD, this.percent);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PercentRating)) {
            return false;
        } else {
            float percent = this.percent;
            float otherPercent = ((PercentRating)other).percent;
            return percent == otherPercent;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.percent);
    }

    public PercentRating() {
        this.percent = -1.0F;
    }

    static {
        // The percent key is the base-36 string of 1.
        PERCENT_FIELD = Integer.toString(1, 36);
    }
}
