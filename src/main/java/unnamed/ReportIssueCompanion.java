/*
 * Shared value holder named by its kind byte; kind 29 is the issue-report screen's.
 */
package unnamed;

public final class ReportIssueCompanion {
    public final byte kind;

    public ReportIssueCompanion(byte kind) {
        this.kind = kind;
    }
}
