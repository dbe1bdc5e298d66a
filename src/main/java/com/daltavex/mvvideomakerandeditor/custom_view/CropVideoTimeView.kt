package com.daltavex.mvvideomakerandeditor.custom_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import util.VideoUtils
import kotlin.math.abs

/**
 * The trim strip: frames of the video along its width and two handles marking the start and the
 * end of the selection. Handles report their place in ms of the video while dragged
 * (onStartChanged/onEndChanged) and when let go (onStartSelected/onEndSelected).
 */
class CropVideoTimeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnChangeListener {
        fun onStartChanged(ms: Float)
        fun onEndChanged(ms: Float)
        fun onStartSelected(ms: Float)
        fun onEndSelected(ms: Float)
    }

    private var listener: OnChangeListener? = null
    private var duration = 0f
    private var startMs = 0f
    private var endMs = 0f
    private var draggingStart = true
    private var frames: Array<Bitmap?> = emptyArray()
    private val handleWidth = 12 * resources.displayMetrics.density
    private val handlePaint = Paint().apply { color = Color.WHITE }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val rect = RectF()

    fun setOnChangeListener(listener: OnChangeListener) {
        this.listener = listener
    }

    /** Selects the whole video and loads, off the main thread, one frame per cell of a [width] px strip. */
    fun loadVideo(path: String, width: Int) {
        duration = VideoUtils.getDuration(path).toFloat()
        startMs = 0f
        endMs = duration
        val cell = 48 * resources.displayMetrics.density
        val count = maxOf(1, (width / cell).toInt())
        val cells = arrayOfNulls<Bitmap>(count)
        frames = cells
        invalidate()
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                for (i in 0 until count) {
                    val timeUs = (duration * 1000 * i / count).toLong()
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        ?: continue
                    val thumb = Bitmap.createScaledBitmap(frame, cell.toInt(), cell.toInt(), true)
                    post {
                        cells[i] = thumb
                        invalidate()
                    }
                }
            } catch (e: Exception) {
                // No frames from the platform: the strip stays plain.
            } finally {
                retriever.release()
            }
        }.start()
    }

    private fun xOf(ms: Float) = if (duration > 0) ms / duration * width else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width.toFloat() / maxOf(1, frames.size)
        frames.forEachIndexed { i, frame ->
            if (frame != null) {
                rect.set(i * cell, 0f, (i + 1) * cell, height.toFloat())
                canvas.drawBitmap(frame, null, rect, null)
            }
        }
        val xStart = xOf(startMs)
        val xEnd = xOf(endMs)
        canvas.drawRect(0f, 0f, xStart, height.toFloat(), shadePaint)
        canvas.drawRect(xEnd, 0f, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(minOf(xStart, width - handleWidth), 0f, minOf(xStart + handleWidth, width.toFloat()), height.toFloat(), handlePaint)
        canvas.drawRect(maxOf(xEnd - handleWidth, 0f), 0f, maxOf(xEnd, handleWidth), height.toFloat(), handlePaint)
    }

    /** A touch takes the nearer handle; the start never passes the end. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (duration <= 0 || width == 0) return false
        val ms = (event.x / width * duration).coerceIn(0f, duration)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingStart = abs(event.x - xOf(startMs)) < abs(event.x - xOf(endMs))
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val released = event.actionMasked == MotionEvent.ACTION_UP
                if (draggingStart) {
                    startMs = ms.coerceAtMost(endMs)
                    if (released) listener?.onStartSelected(startMs) else listener?.onStartChanged(startMs)
                } else {
                    endMs = ms.coerceAtLeast(startMs)
                    if (released) listener?.onEndSelected(endMs) else listener?.onEndChanged(endMs)
                }
                invalidate()
            }
        }
        return true
    }
}
