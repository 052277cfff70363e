/*
 * Looks up a color resource as an ARGB int, styled for the context's theme.
 */
package unnamed

import android.content.Context

fun colorFromResource(resId: Int, context: Context): Int = context.getColor(resId)
