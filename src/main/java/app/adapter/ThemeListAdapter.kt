/*
 * Shows the themes from ThemeRepository as a selectable list. The list is filled when the adapter
 * is created. A tap passes the theme's data to the callback and then selects by path, which flags
 * every item whose theme path matches. Binding reads those flags to show the indicator and the
 * label colour. It uses a fixed icon for the theme named "none" and loads a thumbnail with Glide
 * for every other theme.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import repository.ThemeRepository
import theme.ThemeData
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import model.ThemeItem

class ThemeListAdapter(
    val callback: (ThemeData) -> Unit
) : BaseAdapter<ThemeItem>() {

    init {
        loadThemes()
    }

    /**
     * Appends without clearing, so another call after init adds a second copy of every theme.
     */
    fun loadThemes() {
        ThemeRepository.getThemes().forEach {
            items.add(ThemeItem(it))
        }

        notifyDataSetChanged()
    }

    /**
     * Compares every item, so all items with an equal path become selected and all others are
     * deselected; a path that matches nothing deselects every item.
     */
    fun selectByPath(path: String) {
        items.forEach {
            it.isSelected = it.themeData.path == path
        }
        notifyDataSetChanged()
    }

    /**
     * The callback runs before the selection changes, so the listener sees the list in its old
     * state.
     */
    private fun handleItemClick(item: ThemeItem, view: View) {
        callback(item.themeData)
        selectByPath(item.themeData.path)
    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_slide_theme

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        // Bind click event

        view.setOnClickListener { handleItemClick(item, it) }

        // Bind title
        view.findViewById<AppCompatTextView>(ViewIds.Id.themeNameText).text = item.name

        // Bind artwork
        if (item.name == "none") {
            view.findViewById<AppCompatImageView>(ViewIds.Id.themeImage)
                .setImageResource(R.drawable.ic_none)
        } else {
            Glide.with(view.context)
                .load(item.thumbnail)
                .apply(RequestOptions().override(200))
                .into(view.findViewById<AppCompatImageView>(ViewIds.Id.themeImage))
        }

        // Bind selected
        if (item.isSelected) {
            // The label background is reset in both branches because row views are reused:
            // orangeA02 when selected and blackAlpha45 otherwise.
            view.findViewById<View>(ViewIds.Id.selectedIndicator).visibility = View.VISIBLE
            view.findViewById<View>(ViewIds.Id.themeLabelBackground).setBackgroundColor(VideoMakerApplication.instance.getResources().getColor(R.color.orangeA02))
        } else {
            view.findViewById<View>(ViewIds.Id.selectedIndicator).visibility = View.GONE
            view.findViewById<View>(ViewIds.Id.themeLabelBackground).setBackgroundColor(VideoMakerApplication.instance.getResources().getColor(R.color.blackAlpha45))
        }
    }
}
