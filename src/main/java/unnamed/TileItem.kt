/*
 * The rows of the profile's magazine list. MagazineTileView draws the magazine and section tiles;
 * headers (unbound rows) and the custom-feeds entry (whose feeds load on their own screen) are
 * drawn by the list itself.
 */
package unnamed

import flipboard.model.Magazine
import flipboard.model.TocSection

abstract class TileItem

class MagazineTileItem(@JvmField val magazine: Magazine) : TileItem()

class SectionTileItem(@JvmField val section: TocSection) : TileItem()

open class UnboundTileItem : TileItem()

class HeaderItem(@JvmField val title: String) : UnboundTileItem()

open class DeferredTileItem : TileItem()

/** [defaults] is the caller's default mask. */
class CustomFeedsItem(val defaults: Int) : DeferredTileItem()
