/*
 * Shows theme tiles with a title, an asset icon, a download state and a selection highlight, and
 * reports taps through onItemClick. Download state is read from the file system on every bind by
 * checking for the theme's video in AppDirs.themeDir(). Selection is a name held in selectedTheme,
 * which setTheme changes before calling refresh().
 */
package app.adapter

import android.net.Uri
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R


import java.io.File

import ids.ViewIds.Id


import app.base.BaseAdapter
import app.base.BaseViewHolder

import model.LinkData

import util.AppDirs

class ThemeAdapter : BaseAdapter<LinkData>() {

    var onItemClick: ((LinkData) -> Unit)? = null
    /**
     * When true, themes not yet on disk still show the download icon but not the download overlay.
     */
    var hideDownload = false
    /**
     * Matched against item.name when binding. The match is case-sensitive and is separate from
     * the item.source check against "none" below.
     */
    private var selectedTheme = "None"

    fun setTheme(themeFileName: String) {
        this.selectedTheme = themeFileName
        refresh()
    }

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_theme_in_home
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = items[position]

        itemView.findViewById<AppCompatTextView>(Id.themeName).text = item.title

        // The icon is an asset named after item.name, with a .jpg suffix, under theme-icon in the
        // app's assets.
        val path = "file:///android_asset/theme-icon/${item.name}.jpg"

        // The "none" entry uses a built-in drawable and never shows a download state.
        if (item.source == "none") {
            itemView.findViewById<AppCompatImageView>(Id.themeIcon)
                .setImageResource(R.drawable.ic_none)
            itemView.findViewById<AppCompatImageView>(Id.downloadIcon)
                .setVisibility(View.GONE)
            itemView.findViewById<View>(Id.downloadOverlay).visibility = View.GONE
        } else {
            Glide.with(itemView.context).load(Uri.parse(path))
                .into(itemView.findViewById<AppCompatImageView>(Id.themeIcon))

            // a downloaded theme has its video stored locally
            if (File(AppDirs.themeDir() + "/${item.name}.mp4").exists()) {
                itemView.findViewById<AppCompatImageView>(Id.downloadIcon).visibility = View.GONE
                itemView.findViewById<View>(Id.downloadOverlay).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatImageView>(Id.downloadIcon)
                    .visibility = View.VISIBLE
                if (hideDownload)
                    itemView.findViewById<View>(Id.downloadOverlay).visibility =
                        View.GONE
                else
                    itemView.findViewById<View>(Id.downloadOverlay)
                        .visibility = View.VISIBLE
            }
        }

        if (selectedTheme == item.name)
            itemView.findViewById<View>(Id.selectedOverlay)
                .visibility = View.VISIBLE
        else
            itemView.findViewById<View>(Id.selectedOverlay).visibility =
                View.GONE

        itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

}
