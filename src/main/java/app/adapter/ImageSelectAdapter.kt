/*
 * Shows selectable image thumbnails and tracks one selected item by both its object and its
 * position. A tap or a call to selectItem updates both, redraws the list, and binding shows the
 * indicator only on the row at selectedPosition. Taps report the item id to the constructor
 * callback. selectItem returns the item's lookup type, and setLookupType writes a new type back
 * onto the selected item.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import gallery.ImageSelectItem
import util.DisplayMetrics
import util.FilterLookup.LookupType

class ImageSelectAdapter : BaseAdapter<ImageSelectItem> {

    private val callback: (Long) -> Unit

    /**
     * -1 means nothing is selected, so no row matches it and every indicator stays hidden.
     */
    private var selectedPosition = -1

    constructor(onSelectImage: (Long) -> Unit) {
        this.callback = onSelectImage
    }

    private fun handleItemClick(item: ImageSelectItem, position: Int, view: View) {
        selectedItem = item
        selectedPosition = position

        callback(item.id)
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions leave the selection unchanged and return LookupType.NONE; e.g. pos 5
     * with 3 items returns NONE.
     */
    fun selectItem(pos: Int): LookupType {
        if (pos in 0 until items.size) {
            selectedPosition = pos
            selectedItem = items[selectedPosition]
            notifyDataSetChanged()
            return items[selectedPosition].lookupType
        }
        return LookupType.NONE
    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_image_list_in_slide_show

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        view.setOnClickListener { handleItemClick(item, position, it) }

        // Both branches set visibility because row views are reused, and a reused row could still
        // show an earlier indicator.
        if (position == selectedPosition) {
            view.findViewById<View>(ViewIds.Id.selectedIndicator).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(ViewIds.Id.selectedIndicator).visibility = View.GONE
        }


        val size = DisplayMetrics.getDensity(view.context) * 64

        Glide.with(view.context)
                .load(item.path)
                .apply(RequestOptions().override(size.toInt()))
                .into(view.findViewById<AppCompatImageView>(ViewIds.Id.previewImage))
    }

    /**
     * Changes only the model and does not redraw; it does nothing when no item is selected.
     */
    fun setLookupType(type: LookupType) {
        selectedItem?.lookupType = type
    }

}
