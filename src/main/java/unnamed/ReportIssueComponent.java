/*
 * Injection entry point of the issue-report screen.
 */
package unnamed;

public interface ReportIssueComponent {
}
