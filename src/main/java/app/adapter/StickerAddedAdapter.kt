/*
 * Lists the stickers added to a project and tracks a selected one. addSticker appends a sticker
 * and makes it selectedItem, a tap marks only the tapped sticker as selected and reports it to the
 * listener, and setSelectedX and setSelectedY move whichever sticker is selected. Binding shows a
 * border on each model whose isSelected flag is true, so the flag, not selectedItem, decides what
 * is highlighted.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder
import model.StickerAddedModel
import util.AppLogger

class StickerAddedAdapter(private val onChange: StickerChangeListener) : BaseAdapter<StickerAddedModel>() {

    interface StickerChangeListener {
        fun onStickerSelected(data: StickerAddedModel)
    }

    /**
     * Clears the old selection flag before replacing selectedItem; the new sticker's own
     * isSelected value is left as it is.
     */
    fun addSticker(stickerAddedDataModel: StickerAddedModel) {
        selectedItem?.isSelected = false
        items.add(stickerAddedDataModel)
        selectedItem = stickerAddedDataModel
        notifyDataSetChanged()
    }

    /**
     * Removes all items but leaves selectedItem as it was.
     */
    fun clearStickers() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeSticker(stickerAddedDataModel: StickerAddedModel) {
        items.remove(stickerAddedDataModel)
        notifyDataSetChanged()
    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_sticker_added

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        view.setOnClickListener { handleItemClick(item, it) }

        AppLogger.log("start end --> " + item.startTime + " " + item.endTime)
        // Both branches set the border because row views are reused.
        if (item.isSelected) {
            view.findViewById<View>(ViewIds.Id.selectedBorder).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(ViewIds.Id.selectedBorder).visibility = View.GONE
        }
        view.findViewById<AppCompatImageView>(ViewIds.Id.stickerImage).setImageBitmap(item.bitmap)
    }


    /**
     * Resets only the flags and leaves selectedItem pointing at the last sticker.
     */
    fun clearSelection() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * These write to the selected model only, with no redraw, and do nothing when selectedItem is
     * null.
     */
    fun setSelectedX(relationX: Int) {
        selectedItem?.x = relationX
    }

    fun setSelectedY(relationY: Int) {
        selectedItem?.y = relationY
    }

    /**
     * clearSelection runs first, so the tapped sticker ends up as the only flagged item before the
     * listener is told.
     */
    private fun handleItemClick(item: StickerAddedModel, v: View) {
        clearSelection()
        selectedItem?.isSelected = false
        item.isSelected = true
        selectedItem = item
        notifyDataSetChanged()

        onChange.onStickerSelected(item)
    }
}
