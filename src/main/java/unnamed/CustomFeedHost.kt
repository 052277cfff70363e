package unnamed

/** Host of the custom-feed cover list (MultiTypeAdapter's COVER rows): its rows, and the profile link its info button opens. */
class CustomFeedHost(@JvmField val values: List<ValueBase>, @JvmField val profile: Any?) {
    /** Only magazine tiles move: not the info text (0) nor the info button (3). */
    fun canReorder(item: ValueBase) = item.itemViewType != 0 && item.itemViewType != 3

    /** Whether the magazine tiles show their details (MagazineTileView.bindItem's showDetails). */
    @JvmField var tileStyle = true

    /** Whether the viewer owns these magazines, so their tiles offer options (bindItem's showOptions). */
    @JvmField var owner = false
}
