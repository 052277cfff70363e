/*
 * One row of view_history: the viewed item, when it was viewed (seconds), and the texts the history search reads.
 */
package flipboard.history

import unnamed.ValidItem

class ViewHistoryEntity(
    val id: String,
    val timeViewed: Long,
    val validItem: ValidItem,
    val title: String?,
    val publisherName: String?,
    val domainName: String?,
    val itemType: String,
)
