/*
 * Builds a full-screen overlay that holds a text sticker in a square container and switches a
 * bottom area between keyboard typing and color, font and style panels. The constructor either
 * adopts a sticker passed in, keeping its TextAttr snapshot, or lets attachTextSticker create a
 * fresh one. Each tab click updates currentTab, hides or shows the soft keyboard, replaces the
 * panel content and then refreshes the tab icons, which depend only on currentTab. Adapter
 * callbacks and style buttons forward choices straight to the sticker. The host finishes with
 * getEditTextView, removeSticker or restoreSticker, and whichever returns the sticker first
 * detaches it from the container, since a View can have only one parent.
 */
package app.sticker

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ColorListAdapter
import app.adapter.FontListAdapter
import app.anim.EaseOutInterpolator
import model.TextAttr
import ids.ViewIds
import util.AppLogger
import util.ColorPalette
import util.DisplayMetrics
import com.mvvideomakerandeditor.mvvideomakerandeditor.R

/**
 * Overlay layout used to add or edit text stickers.
 */
@SuppressLint("ViewConstructor")
class AddTextLayout(
    context: Context?,
    editTextSticker: TextStickerView? = null
) : LinearLayout(context) {

    /**
     * Tabs the bottom area can show; currentTab starts at TEXT, and the click handlers only ever
     * set TEXT, COLOR, FONTS or STYLE.
     */
    enum class EditTab {
        NONE,
        TEXT,
        FONTS,
        COLOR,
        STYLE
    }

    // The layout opens on the text tab, so a scheduled keyboard show is wanted until a panel tab
    // hides the keyboard.
    private var keyboardShown: Boolean = true
    /**
     * The same adapter instances are reattached each time a panel is re-inflated, so the color
     * items loaded once in setupLayout remain in place.
     */
    private val colorAdapter = ColorListAdapter(ColorCallback())
    private val fontAdapter = FontListAdapter(FontCallback())

    /**
     * Read by updateTabIcons to pick the highlighted button, and by the panel click handlers to
     * ignore repeated taps on the tab already active.
     */
    private var currentTab: EditTab = EditTab.TEXT
    /**
     * Set either from the constructor argument or by attachTextSticker, so it is non-null once
     * init finishes.
     */
    private var textSticker: TextStickerView? = null
    /**
     * True only when a sticker was passed to the constructor; it decides whether removeSticker and
     * restoreSticker hand the sticker back.
     */
    private var editingExisting: Boolean = false
    /**
     * Attribute snapshot taken from the existing sticker before any edits; restoreSticker
     * reapplies it to undo changes. It stays null for a new sticker.
     */
    private var textAttr: TextAttr? = null

    /**
     * The passed sticker must be adopted before setupLayout, because attachTextSticker creates a
     * new sticker only while textSticker is still null; updateTabIcons runs last because it needs
     * the inflated buttons.
     */
    init {
        editTextSticker?.let { existing ->
            textSticker = existing
            editingExisting = true
            textAttr = existing.getTextAttrData()
        }
        setupLayout()
        updateTabIcons()
    }

    /**
     * Function-typed callback handed to ColorListAdapter; as an inner class it can reach
     * textSticker and applies the chosen color int directly.
     */
    private inner class ColorCallback : Function1<Int, Unit> {
        override fun invoke(color: Int) {
            textSticker?.setColor(color)
        }
    }

    /**
     * Same pattern for fonts, routing the chosen Int value through applyFont.
     */
    private inner class FontCallback : Function1<Int, Unit> {
        override fun invoke(font: Int) {
            applyFont(font)
        }
    }

    private fun setupLayout() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below resolve against them.
        inflate(context, R.layout.layout_add_text, this)
        // Color items are loaded only here; showColorTab merely reattaches the adapter.
        colorAdapter.replaceItems(ColorPalette.colors())
        // This button has no same-tab guard, so a tap while already on TEXT reruns showTextTab.
        findViewById<AppCompatImageView>(ViewIds.Id.keyboardButton).setOnClickListener {
            currentTab = EditTab.TEXT
            showTextTab()
            updateTabIcons()
        }
        findViewById<AppCompatImageView>(ViewIds.Id.colorButton).setOnClickListener {
            // Returning early avoids re-inflating and re-animating the panel that is already
            // showing.
            if (currentTab == EditTab.COLOR) {
                return@setOnClickListener
            }
            // Hiding the keyboard also clears keyboardShown, so a pending scheduleKeyboardShow
            // timer will not bring the keyboard up over the panel.
            hideKeyboard()
            currentTab = EditTab.COLOR
            showColorTab()
            updateTabIcons()
        }
        findViewById<AppCompatImageView>(ViewIds.Id.fontButton).setOnClickListener {
            if (currentTab == EditTab.FONTS) {
                return@setOnClickListener
            }
            currentTab = EditTab.FONTS
            hideKeyboard()
            showFontTab()
            updateTabIcons()
        }
        findViewById<AppCompatImageView>(ViewIds.Id.fontStyleButton).setOnClickListener {
            if (currentTab == EditTab.STYLE) {
                return@setOnClickListener
            }
            currentTab = EditTab.STYLE
            hideKeyboard()
            showStyleTab()
            updateTabIcons()
        }
        attachTextSticker()
    }

    private fun attachTextSticker() {
        // A sticker passed to the constructor is reused; otherwise a new one gets a
        // runtime-generated view id.
        if (textSticker == null) {
            textSticker = TextStickerView(context, null).apply {
                id = View.generateViewId()
            }
        }
        // The sticker area is a square whose side is screen width times DisplayMetrics.getScale(),
        // truncated to whole pixels; a 1080 px width with a ratio of 0.5 gives 540 px.
        val size = (DisplayMetrics.getScreenWidth(context) * DisplayMetrics.getScale()).toInt()
        findViewById<LinearLayout>(ViewIds.Id.stickerContainer).layoutParams.width = size
        findViewById<LinearLayout>(ViewIds.Id.stickerContainer).layoutParams.height = size
        // This container becomes the sticker's parent; getEditTextView, removeSticker and
        // restoreSticker remove it from here before returning it.
        findViewById<LinearLayout>(ViewIds.Id.stickerContainer).addView(textSticker)
    }

    /**
     * Returns the sticker detached from the container only for a sticker passed in, keeping
     * whatever edits were made; for a new sticker it returns null and leaves it attached.
     */
    fun removeSticker(): TextStickerView? {
        var sticker: TextStickerView? = null
        if (editingExisting) {
            findViewById<LinearLayout>(ViewIds.Id.stickerContainer).removeView(textSticker)
            sticker = textSticker
        }
        return sticker
    }

    /**
     * Undo path: closes the keyboard and, for an existing sticker, reapplies the snapshot from
     * init, detaches the sticker and returns it. For a new sticker only focus is cleared, and null
     * comes back with the sticker left in place.
     */
    fun restoreSticker(): TextStickerView? {
        hideKeyboard()
        return if (editingExisting) {
            // With no snapshot the method returns null before detaching, so the sticker stays in
            // the container.
            val attr = textAttr ?: return null
            textSticker?.setAttr(attr)
            findViewById<LinearLayout>(ViewIds.Id.stickerContainer).removeView(textSticker)
            textSticker?.clearFocus()
            textSticker
        } else {
            textSticker?.clearFocus()
            null
        }
    }

    /**
     * Waits 500 ms, then shows the keyboard unless a panel tab hid it in the meantime. Because the
     * interval equals the duration, onTick does nothing and only onFinish matters; for example, a
     * color tap at 200 ms sets keyboardShown to false, so nothing happens at 500 ms.
     */
    fun scheduleKeyboardShow() {
        AppLogger.log("add text layout on resume")
        val timer = object : CountDownTimer(500L, 500L) {
            override fun onFinish() {
                if (keyboardShown) {
                    showKeyboard()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
        timer.start()
    }

    /**
     * Sets keyboardShown before calling the input manager, so the flag reads true while the text
     * tab is active; reached from showTextTab and the delayed timer.
     */
    private fun showKeyboard() {
        keyboardShown = true
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Panel entrance: fades in from half opacity while sliding up from 64 px below its resting
     * place, over 250 ms with ease-out.
     */
    private fun animateIn(view: View) {
        val animator = AnimatorSet()
        animator.playTogether(
            ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f),
            ObjectAnimator.ofFloat(view, "translationY", 64.0f, 0.0f)
        )
        animator.duration = 250L
        animator.interpolator = EaseOutInterpolator()
        animator.start()
    }

    /**
     * A new panel view is inflated on every visit, and the shared adapter is attached after
     * showPanel adds it, using a horizontal list.
     */
    private fun showColorTab() {
        val view = View.inflate(context, R.layout.layout_edit_text_color, null)
        showPanel(view)
        view.findViewById<RecyclerView>(ViewIds.Id.colorRecycler).apply {
            adapter = colorAdapter
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Same flow as the color tab, but the fonts are shown in a vertical list.
     */
    private fun showFontTab() {
        val view = View.inflate(context, R.layout.layout_edit_text_fonts, null)
        showPanel(view)
        view.findViewById<RecyclerView>(ViewIds.Id.fontRecycler).apply {
            adapter = fontAdapter
            layoutManager = LinearLayoutManager(this@AddTextLayout.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * The click handlers are bound to this freshly inflated panel, and each one only forwards a
     * fixed alignment, typeface style or effect to the sticker.
     */
    private fun showStyleTab() {
        val view = View.inflate(context, R.layout.layout_edit_text_style, null)
        showPanel(view)
        view.findViewById<AppCompatImageView>(ViewIds.Id.alignLeftButton).setOnClickListener {
            onAlignLeftClick(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.alignCenterButton).setOnClickListener {
            onAlignCenterClick(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.alignRightButton).setOnClickListener {
            onAlignRightClick(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.style0Button).setOnClickListener {
            onStyle0Click(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.style1Button).setOnClickListener {
            onStyle1Click(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.style2Button).setOnClickListener {
            onStyle2Click(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.style3Button).setOnClickListener {
            onStyle3Click(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.styleShadowButton).setOnClickListener {
            onStyleShadowClick(view)
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.styleOutlineButton).setOnClickListener {
            onStyleOutlineClick(view)
        }
    }

    /**
     * Clears any panel, shows the keyboard (which also sets keyboardShown), then requests focus on
     * the sticker.
     */
    private fun showTextTab() {
        currentTab = EditTab.TEXT
        findViewById<LinearLayout>(ViewIds.Id.panelContainer).removeAllViews()
        showKeyboard()
        textSticker?.requestFocus()
    }

    /**
     * removeAllViews keeps at most one panel in the container; the animation starts after addView,
     * so it runs on the attached view.
     */
    private fun showPanel(view: View) {
        findViewById<LinearLayout>(ViewIds.Id.panelContainer).removeAllViews()
        findViewById<LinearLayout>(ViewIds.Id.panelContainer).addView(view)
        animateIn(view)
    }

    /**
     * Resets all four buttons to their default icons, then switches only the button for currentTab
     * to its active icon, so one button is highlighted for each of the four tabs the handlers set.
     */
    private fun updateTabIcons() {
        findViewById<AppCompatImageView>(ViewIds.Id.keyboardButton).setImageResource(
            R.drawable.ic_keyboard_default
        )
        findViewById<AppCompatImageView>(ViewIds.Id.fontButton).setImageResource(
            R.drawable.ic_font_default
        )
        findViewById<AppCompatImageView>(ViewIds.Id.colorButton).setImageResource(
            R.drawable.ic_color_default
        )
        findViewById<AppCompatImageView>(ViewIds.Id.fontStyleButton).setImageResource(
            R.drawable.ic_font_style_default
        )
        when (currentTab) {
            EditTab.TEXT -> findViewById<AppCompatImageView>(ViewIds.Id.keyboardButton).setImageResource(
                R.drawable.ic_keyboard_active
            )
            EditTab.FONTS -> findViewById<AppCompatImageView>(ViewIds.Id.fontButton).setImageResource(
                R.drawable.ic_font_active
            )
            EditTab.STYLE -> findViewById<AppCompatImageView>(ViewIds.Id.fontStyleButton).setImageResource(
                R.drawable.ic_font_style_active
            )
            EditTab.COLOR -> findViewById<AppCompatImageView>(ViewIds.Id.colorButton).setImageResource(
                R.drawable.ic_color_active
            )
            EditTab.NONE -> TODO()
        }
    }

    /**
     * Finishing path: when mainText is non-empty, the sticker is detached from the container and
     * returned; otherwise a long toast asks for text and null is returned with the sticker still
     * attached.
     */
    fun getEditTextView(): TextStickerView? {
        if (textSticker?.mainText!!.isNotEmpty()) {
            findViewById<LinearLayout>(ViewIds.Id.stickerContainer).removeView(textSticker)
            return textSticker
        }
        Toast.makeText(context, context.getString(R.string.type_your_text), Toast.LENGTH_LONG).show()
        return null
    }

    /**
     * Clearing keyboardShown makes a pending scheduled show do nothing; the keyboard is then
     * hidden for this view's window token.
     */
    private fun hideKeyboard() {
        keyboardShown = false
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Lets the host know whether removeSticker and restoreSticker will act on the sticker rather
     * than return null outright.
     */
    fun isEditingExisting(): Boolean = editingExisting

    private fun applyFont(font: Int) {
        textSticker?.setFont(font)
    }

    /**
     * The four style buttons map in order to Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC through
     * setStyle.
     */
    private fun onStyle0Click(view: View) {
        textSticker?.setStyle(Typeface.NORMAL)
    }

    private fun onStyle1Click(view: View) {
        textSticker?.setStyle(Typeface.BOLD)
    }

    private fun onStyle2Click(view: View) {
        textSticker?.setStyle(Typeface.ITALIC)
    }

    private fun onStyle3Click(view: View) {
        textSticker?.setStyle(Typeface.BOLD_ITALIC)
    }

    /**
     * Shadow and outline go through setEffect with TextStickerView constants, apart from the
     * typeface style set by setStyle.
     */
    private fun onStyleShadowClick(view: View) {
        textSticker?.setEffect(TextStickerView.SHADOW)
    }

    private fun onStyleOutlineClick(view: View) {
        textSticker?.setEffect(TextStickerView.OUTLINE)
    }

    /**
     * The three alignment buttons pass LEFT, CENTER or RIGHT from TextStickerView.Alignment.
     */
    private fun onAlignLeftClick(view: View) {
        textSticker?.setAlignment(TextStickerView.Alignment.LEFT)
    }

    private fun onAlignCenterClick(view: View) {
        textSticker?.setAlignment(TextStickerView.Alignment.CENTER)
    }

    private fun onAlignRightClick(view: View) {
        textSticker?.setAlignment(TextStickerView.Alignment.RIGHT)
    }
}
