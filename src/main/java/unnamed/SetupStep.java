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

    public static final EnumEntriesImpl entries = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    private SetupStep() {
    }
}
