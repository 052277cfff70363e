package unnamed

import android.view.View

/**
 * Buttons of the topic customizer, by kind: 0 leaves search mode, 1 closes the sheet, 2 saves the
 * topic changes against the board's version.
 */
class CustomizerClickListener(val customizer: BoardTopicCustomizer, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> customizer.apply {
                searchEditText.setText("")
                searchEditText.clearFocus()
                setSearchMode(false)
            }
            1 -> customizer.bottomSheetDialog.dismiss()
            2 -> customizer.apply {
                val (removed, added) = computeTopicDiff()
                saveTopics(removed, added, board.toc.version)
            }
        }
    }
}
