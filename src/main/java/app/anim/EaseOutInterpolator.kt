package app.anim

import android.view.animation.Interpolator

/** Starts fast and slows to a stop (quadratic ease-out). */
class EaseOutInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
