/*
 * Shows a grid of built-in stickers. Each item is a drawable resource id stored as a decimal
 * string, and a tap passes that string back to the callback.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder

class StickerListAdapter(
        val callback: (String) -> Unit
) : BaseAdapter<String>() {

    override fun getItemLayout(position: Int): Int =
            R.layout.item_sticker_list

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val sticker = items[position]

        // Sticker image
        view.findViewById<AppCompatImageView>(ViewIds.Id.stickerIcon).setImageResource(Integer.parseInt(sticker))

        view.setOnClickListener { handleItemClick(sticker, it) }
    }

    private fun handleItemClick(item: String, view: View) {
        callback(item)
    }
}
