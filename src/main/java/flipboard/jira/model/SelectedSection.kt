/*
 * Bundles a section's table-of-contents data, read from the "toc_data" key, with its meta,
 * optional sidebar groups and its feed items.
 */
package flipboard.jira.model

import flipboard.model.FeedItem
import flipboard.model.SidebarGroup
import flipboard.model.TocSection
import flipboard.service.Section.Meta
import unnamed.BaseModel
import unnamed.JsonKey

data class SelectedSection(

    @JsonKey("toc_data") val tocSection: TocSection,

    val meta: Meta,

    val sidebar: List<SidebarGroup>?,

    val items: List<FeedItem>
) : BaseModel()
