package app.adapter

import android.net.Uri
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R

import gj.Callback

import java.io.File

import jf.ViewIds.Id

import ki.Unit

import lf.BaseAdapter
import lf.BaseViewHolder

import of.ThemeItem

import xg.FileStorage

class ThemeAdapter : BaseAdapter<ThemeItem>() {

    var onItemClick: Callback<ThemeItem, Unit>? = null
    var hideDownload = false
    /**
     * Matched against item.fileName when binding. The match is case-sensitive and is separate from
     * the item.key check against "none" below.
     */
    private var selectedTheme = "None"

    /**
     * Rebinds every row through refresh, so the selected overlay moves to the row whose fileName
     * equals the argument.
     */
    fun setTheme(themeFileName: String) {
        this.selectedTheme = themeFileName
        refresh()
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_theme_in_home
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = items[position]

        itemView.findViewById<AppCompatTextView>(Id.themeName).text = item.title

        // Theme icons come from the app's bundled assets. For example, fileName "a" loads
        // theme-icon/a.jpg.
        val path = "file:///android_asset/theme-icon/${item.fileName}.jpg"

        if (item.key == "none") {
            itemView.findViewById<AppCompatImageView>(Id.themeIcon)
                .setImageResource(R.drawable.ic_none)
            itemView.findViewById<AppCompatImageView>(Id.downloadIcon)
                .setVisibility(View.GONE)
        } else {
            Glide.with(itemView.context).load(Uri.parse(path))
                .into(itemView.findViewById<AppCompatImageView>(Id.themeIcon))

            // a downloaded theme has its video stored locally
            if (File(FileStorage.getThemeVideoFolder() + "/${item.fileName}.mp4").exists()) {
                itemView.findViewById<AppCompatImageView>(Id.downloadIcon).visibility = View.GONE
                itemView.findViewById<View>(Id.downloadOverlay).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatImageView>(Id.downloadIcon)
                    .visibility = View.VISIBLE
                // hideDownload hides only the overlay. The download icon stays visible for any
                // theme with no local video.
                if (hideDownload)
                    itemView.findViewById<View>(Id.downloadOverlay).visibility =
                        View.GONE
                else
                    itemView.findViewById<View>(Id.downloadOverlay)
                        .visibility = View.VISIBLE
            }
        }

        // Selection is by file name, so the "none" row is marked only if its fileName matches.
        if (selectedTheme == item.fileName)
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
