/*
 * Each static int array is filled once at class initialization. It is indexed by an enum
 * constant's ordinal() and holds that constant's 1-based case number. Every slot without an entry
 * stays 0. Each assignment sits in its own try block that catches NoSuchFieldError, so a failure
 * on one constant leaves only that slot at 0 while the others are still filled.
 */
package unnamed;

// Ordinal-to-case tables used by switch statements over these enums.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$CustomizeStep;
    public static final int[] $SwitchMap$unnamed$SourceKind;
    public static final int[] $SwitchMap$unnamed$AdSignal;
    public static final int[] $SwitchMap$unnamed$FilterMode;

    static {
        // Arrays are sized from values().length, so every ordinal has a slot. Whatever ordinal
        // ReviewFilters has, for example, its slot holds 4.
        int[] stepMap = new int[CustomizeStep.values().length];
        try {
            stepMap[CustomizeStep.Landing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[CustomizeStep.ReviewSources.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[CustomizeStep.AddSources.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[CustomizeStep.ReviewFilters.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[CustomizeStep.AddFilters.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CustomizeStep = stepMap;
        int[] sourceKindMap = new int[SourceKind.values().length];
        try {
            sourceKindMap[SourceKind.Topic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[SourceKind.Magazine.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[SourceKind.Profile.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[SourceKind.Domain.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[SourceKind.Source.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[SourceKind.Unknown.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[SourceKind.RssFeed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SourceKind = sourceKindMap;
        // Only personalized and age are given case numbers. Any other AdSignal constant keeps 0.
        int[] signalMap = new int[AdSignal.values().length];
        try {
            signalMap[AdSignal.personalized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            signalMap[AdSignal.age.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AdSignal = signalMap;
        // Inclusive maps to 1 and Exclusive to 2. Any other FilterMode constant keeps 0.
        int[] filterModeMap = new int[FilterMode.values().length];
        try {
            filterModeMap[FilterMode.Inclusive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterModeMap[FilterMode.Exclusive.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FilterMode = filterModeMap;
    }
}
