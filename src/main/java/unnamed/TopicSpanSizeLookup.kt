package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import flipboard.gui.board.TopicPickerCloud

/** Magazine cards take one column of the picker grid; every other row spans all columns. */
class TopicSpanSizeLookup(val picker: TopicPickerCloud, val columnCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (picker.topicPickerList?.items?.getOrNull(position) is MagazineEntry) 1 else columnCount
}
