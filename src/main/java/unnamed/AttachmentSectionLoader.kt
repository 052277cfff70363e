/*
 * Fetches an issue through the Jira service and, if it has the selected-section attachment, passes
 * that attachment's URL to the settings fragment to load. Any failure along the way is shown as an
 * error.
 */
package unnamed

class AttachmentSectionLoader(
    val issueKey: String,
    val repository: SettingsFragment,
    val dialog: LoadingDialog,
    val forceRefresh: Boolean
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        try {
            val serviceHolder = AppSessionManager.instance.jiraServiceHolder.value as JiraServiceHolder
            val issue = serviceHolder.service().getIssue(issueKey)
            // Takes the first attachment named exactly selectedSection.json; if there are no
            // attachments or none match, the error branch runs.
            val selectedSectionUrl = issue.fields.attachments
                ?.firstOrNull { it.filename == "selectedSection.json" }
                ?.jsonUrl
            if (selectedSectionUrl != null) {
                repository.loadSelectedSection(selectedSectionUrl, issueKey, dialog, forceRefresh)
            } else {
                repository.showError("Error retrieving selected section from given issue")
                dialog.dismiss()
            }
        } catch (e: Throwable) {
            // The dialog is dismissed here and when no attachment matches; on success the repository handles it
            repository.showError(e.message)
            dialog.dismiss()
        }
    }
}
