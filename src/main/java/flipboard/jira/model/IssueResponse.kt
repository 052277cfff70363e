/*
 * Holds an issue key and an optional page URL read from the "html_url" JSON key.
 */
package flipboard.jira.model

import unnamed.BaseModel
import unnamed.JsonKey

class IssueResponse(
    val key: String,
    @JsonKey("html_url") val htmlUrl: String?
) : BaseModel()
