package util

import android.content.Context

/**
 * Screen size and density, and the scale of the square preview area (a share of the screen width
 * that leaves room below it for the controls).
 */
object DisplayMetrics {

    private var scale = 1f

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    @JvmStatic
    fun getScale(): Float = scale

    /** Reads the screen size once the screen is known, so later width and density reads agree. */
    @JvmStatic
    fun measure(context: Context) {
        val metrics = context.resources.displayMetrics
        scale = minOf(1f, metrics.heightPixels * 0.6f / metrics.widthPixels)
    }

    /** Measures again, as after a rotation. */
    @JvmStatic
    fun update(context: Context) = measure(context)
}
