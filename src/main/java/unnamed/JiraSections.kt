/*
 * Finds the issue's attachment named selectedSection.json and fetches the section from its JSON
 * URL; an issue with no such attachment, or no attachments, throws IllegalStateException.
 */
package unnamed

import flipboard.jira.model.SelectedSection

/** The section attached as selectedSection.json to issue FL-<issueKey>. */
suspend fun JiraIssueApi.getSelectedSection(issueKey: String): SelectedSection {
    val url = fetchIssue(issueKey).fields.attachments?.firstOrNull { it.filename == "selectedSection.json" }?.jsonUrl
        ?: throw IllegalStateException("Error retrieving selected section from given issue")
    return fetchIssueFromUrl(url)
}
