/*
 * Shared value holder named by its kind byte; kind 29 is the issue-report screen's.
 */
package unnamed;

public final class ReportIssueCompanion {
    /** Remote id -> the section's sidebar groups as last stored by a feed load (empty when none). */
    public static final io.reactivex.rxjava3.functions.Function<String, java.util.List> FETCH_SECTION = remoteId -> {
        Object groups = ((DiskCache) ItemCache.sidebarStore.getValue()).read(remoteId, new com.google.gson.reflect.TypeToken<java.util.List<flipboard.model.SidebarGroup>>() { });
        return groups != null ? (java.util.List) groups : java.util.Collections.emptyList();
    };
    public final byte kind;

    public ReportIssueCompanion(byte kind) {
        this.kind = kind;
    }
}
