package com.daltavex.mvvideomakerandeditor.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tappable label; setClick runs the action on a tap. */
class RippleTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setClick(action: () -> Unit) = setOnClickListener { action() }
}
