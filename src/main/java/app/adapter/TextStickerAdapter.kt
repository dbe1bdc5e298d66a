/*
 * Lists the text stickers added to a project. addSticker appends a sticker and makes it
 * selectedItem, and a tap clears every flag, then marks the tapped item and reports it through the
 * listener. findStickerById maps a view id back to its model. Binding shows a border on rows whose
 * isSelected flag is set and displays each sticker's text.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder
import model.TextStickerAddedModel

class TextStickerAdapter(private val onChange: TextStickerChangeListener) : BaseAdapter<TextStickerAddedModel>() {

    interface TextStickerChangeListener {
        fun onStickerSelected(data: TextStickerAddedModel)
    }

    /**
     * Clears the old item's flag before the new sticker becomes selectedItem; the new item's flag
     * is not changed here.
     */
    fun addSticker(textStickerAddedDataModel: TextStickerAddedModel) {
        selectedItem?.isSelected = false
        items.add(textStickerAddedDataModel)
        selectedItem = textStickerAddedDataModel
        notifyDataSetChanged()
    }

    fun removeSticker(textStickerAddedDataModel: TextStickerAddedModel) {
        items.remove(textStickerAddedDataModel)
        notifyDataSetChanged()
    }

    /**
     * Empties the list without resetting selectedItem.
     */
    fun clearStickers() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Scans the list in order and returns the first sticker with that view id, or null if none
     * matches or the list is empty.
     */
    fun findStickerById(viewId: Int): TextStickerAddedModel? {
        for (sticker in items) {
            if (sticker.viewId == viewId) {
                return sticker
            }
        }

        return null
    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_text_sticker_added

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        view.setOnClickListener { handleItemClick(item, it) }

        // Both branches are needed because reused row views keep the visibility of the item they
        // showed before.
        if (item.isSelected) {
            view.findViewById<View>(ViewIds.Id.selectedBorder).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(ViewIds.Id.selectedBorder).visibility = View.GONE
        }
        view.findViewById<AppCompatTextView>(ViewIds.Id.stickerText).text = item.text
    }

    /**
     * Unlike the image sticker adapter, this also sets selectedItem to null.
     */
    fun clearSelection() {
        items.forEach { it.isSelected = false }
        selectedItem = null;
        notifyDataSetChanged()
    }

    private fun handleItemClick(item: TextStickerAddedModel, v: View) {
        clearSelection()
        selectedItem?.isSelected = false
        item.isSelected = true
        selectedItem = item
        notifyDataSetChanged()

        // The listener runs after the redraw, so the list already shows the new selection.
        onChange.onStickerSelected(item)
    }
}
