/*
 * A short note explaining why an item or section is shown, with the section links it names.
 */
package flipboard.model

import unnamed.BaseModel

data class Note(var text: String? = null, var sectionLinks: List<FeedSectionLink>? = null) : BaseModel()
