package unnamed

import io.reactivex.rxjava3.functions.Action

/** Runs when a topic customizer's load (kind 3) or save (kind 0) stream ends: the done button gets its state back. */
class CustomizerActions(val customizer: BoardTopicCustomizer, val kind: Int) : Action {
    override fun run() {
        customizer.updateDoneButton()
    }
}
