package com.daltavex.mvvideomakerandeditor.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A tappable container; setClick runs the action on a tap. */
class RippleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setClick(action: () -> Unit) = setOnClickListener { action() }
}
