/*
 * Holds an attachment's file name and the URL read from the JSON "content" key.
 */
package flipboard.jira.model

import unnamed.BaseModel
import unnamed.JsonKey

data class Attachment(

    val filename: String?,

    @JsonKey("content") val jsonUrl: String?
) : BaseModel()
