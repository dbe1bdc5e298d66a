package com.daltavex.mvvideomakerandeditor.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import util.TimeFormatter

/**
 * The preview's position bar: the current time, a seek bar over the video's length in ms and the
 * length. A drag reports the position in ms (onProgressChanged); letting go reports it in percent
 * of the length (onPercentChanged).
 */
class VideoControllerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnChangeListener {
        fun onProgressChanged(progress: Int)
        fun onPercentChanged(position: Float)
    }

    private val currentText = TextView(context)
    private val seekBar = SeekBar(context)
    private val totalText = TextView(context)
    private var listener: OnChangeListener? = null
    private var tracking = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(currentText)
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(totalText)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    currentText.text = format(progress.toLong())
                    listener?.onProgressChanged(progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                tracking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                tracking = false
                if (bar.max > 0) listener?.onPercentChanged(bar.progress * 100f / bar.max)
            }
        })
    }

    private fun format(ms: Long) = TimeFormatter.formatTime(ms / 1000)

    fun setOnChangeListener(listener: OnChangeListener) {
        this.listener = listener
    }

    fun setMaxDuration(max: Int) {
        seekBar.max = max
        totalText.text = format(max.toLong())
        updatePosition(0)
    }

    /** The player's position; ignored while the user drags the bar. */
    fun setCurrentDuration(position: Long) {
        if (!tracking) updatePosition(position)
    }

    fun updatePosition(position: Long) {
        seekBar.progress = position.toInt()
        currentText.text = format(position)
    }
}
