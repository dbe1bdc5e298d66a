package app.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import model.TextAttr

/**
 * An editable text sticker. Style is 0 normal, 1 bold, 2 italic, 3 bold italic; the effects
 * SHADOW (16) and OUTLINE (8) are flags, each set switching its own one on or off.
 */
class TextStickerView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    enum class Alignment(val gravity: Int) {
        LEFT(Gravity.START or Gravity.CENTER_VERTICAL),
        CENTER(Gravity.CENTER),
        RIGHT(Gravity.END or Gravity.CENTER_VERTICAL)
    }

    companion object {
        const val OUTLINE = 8
        const val SHADOW = 16
    }

    /** A font resource id, 0 for the default font. */
    private var font = 0
    private var style = Typeface.NORMAL
    private var effect = 0
    private var alignment = Alignment.CENTER

    val mainText: String get() = text?.toString() ?: ""

    init {
        background = null
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        gravity = alignment.gravity
    }

    fun setColor(color: Int) = setTextColor(color)

    fun setFont(font: Int) {
        this.font = font
        applyTypeface()
    }

    fun setStyle(style: Int) {
        this.style = style
        applyTypeface()
    }

    fun setEffect(effect: Int) {
        this.effect = this.effect xor effect
        applyEffect()
    }

    fun setAlignment(alignment: Alignment) {
        this.alignment = alignment
        gravity = alignment.gravity
    }

    fun getTextAttrData(): TextAttr = TextAttr(mainText, currentTextColor, font, style, effect, alignment)

    fun setAttr(attr: TextAttr) {
        setText(attr.text)
        setTextColor(attr.color)
        font = attr.font
        style = attr.style
        applyTypeface()
        effect = attr.effect
        applyEffect()
        setAlignment(attr.alignment)
    }

    private fun applyTypeface() {
        val base = if (font != 0) ResourcesCompat.getFont(context, font) else Typeface.DEFAULT
        setTypeface(base, style)
    }

    private fun applyEffect() {
        if (effect and SHADOW != 0) setShadowLayer(4f, 4f, 4f, 0x99000000.toInt())
        else setShadowLayer(0f, 0f, 0f, 0)
        invalidate()
    }

    /** The outline is the text stroked in black under the text itself. */
    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (effect and OUTLINE != 0 && textLayout != null) {
            val fill = paint.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 6f
            paint.color = Color.BLACK
            canvas.save()
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            paint.style = Paint.Style.FILL
            paint.color = fill
        }
        super.onDraw(canvas)
    }
}
