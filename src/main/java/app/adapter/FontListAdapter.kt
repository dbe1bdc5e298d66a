package app.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.base.BaseAdapter
import app.base.BaseViewHolder
import com.mvvideomakerandeditor.mvvideomakerandeditor.R

/**
 * The fonts offered for text stickers, each row its name written in it; a tap hands the font's
 * resource id to onFontSelected.
 */
class FontListAdapter(
    private val onFontSelected: (Int) -> Unit
) : BaseAdapter<Int>() {

    init {
        items.addAll(listOf(R.font.dejavu_serif, R.font.dejavu_serif_condensed, R.font.dejavu_sans_mono))
    }

    override fun getItemLayout(position: Int): Int = R.layout.item_font_list

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val font = items[position]
        val view = holder.itemView as AppCompatTextView
        view.text = view.resources.getResourceEntryName(font)
        view.typeface = ResourcesCompat.getFont(view.context, font)
        view.setOnClickListener { onFontSelected(font) }
    }
}
