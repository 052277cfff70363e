/*
 * Each static int array is filled once at class initialization. It is indexed by an enum
 * constant's ordinal() and holds that constant's 1-based case number. Every slot without an entry
 * stays 0. Each assignment sits in its own try block that catches NoSuchFieldError, so a failure
 * on one constant leaves only that slot at 0 while the others are still filled. The custom feed
 * editor's enums: CustomizeStep is SetupStep, SourceKind is TopicType (its RssFeed is Feed),
 * AdSignal is SortOption.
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
        int[] stepMap = new int[SetupStep.values().length];
        try {
            stepMap[SetupStep.Landing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[SetupStep.ReviewSources.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[SetupStep.AddSources.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[SetupStep.ReviewFilters.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[SetupStep.AddFilters.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CustomizeStep = stepMap;
        int[] sourceKindMap = new int[TopicType.values().length];
        try {
            sourceKindMap[TopicType.Topic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[TopicType.Magazine.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[TopicType.Profile.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[TopicType.Domain.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[TopicType.Source.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[TopicType.Unknown.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sourceKindMap[TopicType.Feed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SourceKind = sourceKindMap;
        // Only personalized and age are given case numbers. Any other AdSignal constant keeps 0.
        int[] signalMap = new int[SortOption.values().length];
        try {
            signalMap[SortOption.personalized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            signalMap[SortOption.age.ordinal()] = 2;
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
