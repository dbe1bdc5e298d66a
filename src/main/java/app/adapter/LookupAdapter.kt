/*
 * Lists every filter lookup from FilterLookup as a tile with a preview image and a label, and
 * tracks one highlighted row by index. Taps and selectLookup both move that index and call
 * refresh(). A tap also reports the chosen LookupType through onSelectLookup.
 */
package app.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.mvvideomakerandeditor.mvvideomakerandeditor.R


import ids.ViewIds.Id


import app.base.BaseAdapter
import app.base.BaseViewHolder

import model.LookupItem

import util.AssetBitmapLoader
import util.FilterLookup
import util.FilterLookup.LookupType

class LookupAdapter(
    val onSelectLookup: (LookupType) -> Unit
) : BaseAdapter<LookupItem>() {

    /**
     * Index into items of the highlighted tile; -1 means nothing is highlighted.
     */
    private var selectedIndex = -1

    init {
        val lookupList = FilterLookup.getLookups()
        for (item in lookupList) {
            items.add(LookupItem(item))
        }
        refresh()
    }

    /**
     * Selects the first item whose type equals lookupType. With no match, the selection stays as
     * it was and refresh() is not called.
     */
    fun selectLookup(lookupType: LookupType) {
        val itemCount = items.size
        for (i in 0 until itemCount) {
            val item = items[i]
            if (lookupType == item.type) {
                selectedIndex = i
                refresh()
                break
            }
        }
    }

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_lookup
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = items[position]

        // The callback fires before selectedIndex moves to this row and before refresh() runs.
        itemView.setOnClickListener {
            onSelectLookup.invoke(item.type)
            selectedIndex = position
            refresh()
        }

        if (selectedIndex == position) {
            itemView.findViewById<View>(Id.selectedOverlay).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(Id.selectedOverlay).visibility = View.GONE
        }

        // The preview comes from assets: a file under lut-preview named after the type's string
        // form, with a .jpg suffix.
        itemView.findViewById<AppCompatImageView>(Id.lookupPreview).setImageBitmap(
            AssetBitmapLoader.loadBitmap("lut-preview/${item.type}.jpg")
        )
        itemView.findViewById<AppCompatTextView>(Id.lookupName).text = item.label
    }

}
