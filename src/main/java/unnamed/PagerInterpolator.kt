/*
 * The home carousel's page-settle curve: a quintic ease-out.
 */
package unnamed

import android.view.animation.Interpolator

class PagerInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1.0f
        return t * t * t * t * t + 1.0f
    }
}
