/*
 * Reads an integer resource when first needed (kind 1: from an activity's resources).
 */
package unnamed

import android.content.Context

class IntegerResourceReader(val context: Context, val resId: Int, val kind: Byte) : () -> Int {
    override fun invoke(): Int = context.resources.getInteger(resId)
}
