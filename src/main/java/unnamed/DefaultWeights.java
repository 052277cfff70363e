/*
 * A fixed map from the converters exposed by PreferencesOpener to float weights, built once at
 * class load. The fraction converter gets 0.01, the two scaled converters get 0.4, and all the
 * whole-value converters get 1.0.
 */
package unnamed;

import java.util.Map;

public abstract class DefaultWeights {
    /**
     * The pairs are given as key then weight; adding a converter needs a new pair here or it has
     * no default weight.
     */
    public static final Map defaults = MapBuilders.fromPairs(new ValuePair[]{new ValuePair(PreferencesOpener.wholeUnitConverter, 1.0F),
            new ValuePair(PreferencesOpener.wholeSizeConverter, 1.0F),
            new ValuePair(PreferencesOpener.wholeOffsetConverter, 1.0F),
            new ValuePair(PreferencesOpener.fractionConverter, 0.01F),
            new ValuePair(PreferencesOpener.wholeBoundsConverter, 1.0F),
            new ValuePair(PreferencesOpener.wholePointConverter, 1.0F),
            new ValuePair(PreferencesOpener.wholeExtentConverter, 1.0F),
            new ValuePair(PreferencesOpener.scaledPointConverter, 0.4F),
            new ValuePair(PreferencesOpener.scaledSizeConverter, 0.4F)});
}
