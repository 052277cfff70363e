/*
 * Issue types offered by the issue-report screen, with the tracker's issue type id.
 */
package unnamed

enum class IssueTypeSelection(val displayName: String, val id: String) {
    BUG("Bug", "1"),
    FEATURE("New Feature", "2"),
    TASK("Task", "3")
}
