package unnamed

import io.reactivex.rxjava3.functions.Consumer

/** After a topic customizer saved its changes, marks it dirty so the host refreshes, and closes the sheet. */
class SaveCompletedConsumer(val customizer: BoardTopicCustomizer, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        customizer.isDirty = true
        customizer.bottomSheetDialog.dismiss()
    }
}
