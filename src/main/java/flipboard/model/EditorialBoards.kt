/*
 * Holds a nullable list of TopicInfo entries under the name boards.
 */
package flipboard.model

import unnamed.BaseModel

class EditorialBoards(val boards: List<TopicInfo>?) : BaseModel()
