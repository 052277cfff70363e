/*
 * Button action that only closes its dialog, which the button's click already does; kind 20 is
 * the secondary button of a confirm dialog.
 */
package unnamed

class DismissAction(private val kind: Byte) : Action {
    override fun invoke(): Any? = Unit
}
