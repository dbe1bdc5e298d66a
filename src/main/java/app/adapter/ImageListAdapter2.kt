/*
 * Shows a list of image paths as 64dp square thumbnails; addImages appends each path as an
 * ImageItem and redraws the list, and onBindViewHolder loads each thumbnail with Glide.
 */
package app.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import model.ImageItem
import util.DisplayMetrics

class ImageListAdapter2 : BaseAdapter<ImageItem>() {

    /**
     * Appends to whatever is already shown and never clears, so calling it twice with the same
     * paths shows them twice.
     */
    fun addImages(arrayList: ArrayList<String>) {
        arrayList.forEach { image ->
            items.add(ImageItem(image))
        }

        notifyDataSetChanged()
    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_image_list_in_slide_show

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        // Bind image
        val size = DisplayMetrics.getDensity(view.context) * 64

        Glide.with(view.context)
            .load(item.path)
            .apply(RequestOptions().override(size.toInt()))
            .into(view.findViewById<AppCompatImageView>(ViewIds.Id.previewImage))
    }
}
