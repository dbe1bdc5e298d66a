/*
 * Shows image paths as a strip of thumbnails with one selected item, keeping the selection in each
 * ImageItem's isSelected flag. A tap, selectAtIndex and selectIndex all clear every flag, set one,
 * and rebind the whole list. Only a tap reports the chosen index to the optional onIndexSelected
 * callback, after the rebind. setPaths rebuilds the items from plain paths.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds.Id
import app.base.BaseAdapter
import app.base.BaseViewHolder
import model.ImageItem
import util.DisplayMetrics

class ImageListAdapter : BaseAdapter<ImageItem>() {

    private var onIndexSelected: ((Int) -> Unit)? = null

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_image_list_in_slide_show
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val m = items[position]

        // 64 dp in pixels, e.g. density 2.0 gives 128; override(w) asks Glide for a w by w decode
        // to keep thumbnails small.
        val w = (DisplayMetrics.getDensity(itemView.context) * 64f).toInt()

        if (m.isSelected) {
            itemView.findViewById<View>(Id.viewImageSelected).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(Id.viewImageSelected).visibility = View.GONE
        }

        Glide.with(itemView.context)
            .load(m.path)
            .apply(RequestOptions().override(w))
            .into(itemView.findViewById<AppCompatImageView>(Id.imgSlide))

        itemView.setOnClickListener {
            // The position captured here stays correct because every change in this adapter
            // rebinds all rows.
            onImageClick(this, m, position, it)
        }
    }

    // ================= IMAGE CLICK =================
    private fun onImageClick(adapter: ImageListAdapter, m: ImageItem, position: Int, it: View) {
        // clearSelection does not notify, so the single notify below repaints both the old and the
        // new selection.
        adapter.clearSelection()
        m.isSelected = true
        adapter.notifyDataSetChanged()
        adapter.onIndexSelected?.invoke(position)
    }


    /**
     * Replaces all items with new unselected entries, one per path, notifying once after clearing
     * and once after refilling.
     */
    fun setPaths(list: ArrayList<String>) {
        items.clear()
        notifyDataSetChanged()

        for (p in list) {
            items.add(ImageItem(p))
        }

        notifyDataSetChanged()
    }

    fun selectAtIndex(index: Int) {
        // Out-of-range indices are ignored and leave the current selection in place, e.g. index 5
        // on a 5-item list.
        if (index < 0 || index >= items.size) return

        clearSelection()
        items[index].isSelected = true
        notifyDataSetChanged()
    }

    fun selectIndex(index: Int) {
        if (index < 0 || index >= items.size) return

        clearSelection()
        items[index].isSelected = true
        notifyDataSetChanged()
    }


    /**
     * Only resets the flags; callers must notify the adapter themselves, as every caller here
     * does.
     */
    fun clearSelection() {
        for (m in items) {
            m.isSelected = false
        }
    }

    fun getOnIndexSelected(): ((Int) -> Unit)? {
        return onIndexSelected
    }

    fun setOnIndexSelected(callback: ((Int) -> Unit)?) {
        onIndexSelected = callback
    }
}
