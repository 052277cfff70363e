/*
 * Lists the setup steps in declared order, with one shared entries list built from values().
 */
package unnamed;

public enum SetupStep {
    Landing,
    ReviewSources,
    AddSources,
    ReviewFilters,
    AddFilters;

    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    private SetupStep() {
    }
}
