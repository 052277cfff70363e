/*
 * Binds a typed item into a row's view with a text (InviteActionLambda kind 3).
 */
package unnamed

import android.view.View

fun interface ValidItemViewBinder {
    fun bind(item: ValidItem, view: View, text: String)
}
