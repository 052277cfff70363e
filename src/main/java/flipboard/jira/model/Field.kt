/*
 * Wraps a single id, used to reference a project, component or issue type.
 */
package flipboard.jira.model

import unnamed.BaseModel

class Field(
    val id: String
) : BaseModel()
