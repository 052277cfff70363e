/*
 * Kind 19: each edit of the username field re-checks it at once (a well-formed new name shows as
 * pending until the server answers) and tells the owner.
 */
package unnamed

import flipboard.gui.UsernameTextInput
import io.reactivex.rxjava3.functions.Consumer

class TextEventConsumer(val input: UsernameTextInput, val kind: Int) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        input.validate()
        input.onStateChanged()
    }
}
