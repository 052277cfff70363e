/*
 * Carries an issue's project, optional components and labels, type, summary, description, and
 * attachments read from the "attachment" key, defaulting to null.
 */
package flipboard.jira.model

import unnamed.BaseModel
import unnamed.JsonKey

class IssueFields(
    val project: Field,
    val components: List<Field>?,
    val labels: List<String>?,
    val issuetype: Field,
    val summary: String,
    val description: String,
    @JsonKey("attachment")
    val attachments: List<Attachment>? = null
) : BaseModel()
