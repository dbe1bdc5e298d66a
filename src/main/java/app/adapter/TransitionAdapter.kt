/*
 * Shows the available transition effects with a name and a preview image, and keeps track of one
 * selected effect. init builds the list from EffectCatalog and pre-selects the NONE effect. A tap
 * or a call to selectEffect clears all flags and sets one. Taps also report the position and
 * effect type to the optional listener. clearSelection only resets flags, so callers must redraw
 * the list themselves.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds
import app.base.BaseAdapter
import app.base.BaseViewHolder
import effect.EffectCatalog
import effect.EffectCatalog.EffectType
import model.TransitionItem
import util.AssetBitmapLoader

class TransitionAdapter : BaseAdapter<TransitionItem>() {

    /**
     * Optional; while it is null, taps still change the selection but report nothing.
     */
    var listener: ((Int, EffectType) -> Unit)? = null

    init {
        // Load transitions
        EffectCatalog.getEffects().forEach{
            // Every entry of type NONE starts flagged, so the list opens with no transition shown
            // as chosen.
            items.add(TransitionItem(it).also { item ->
                if (it.type == EffectType.NONE)
                    item.isSelected = true
            })
        }

        notifyDataSetChanged()
    }

    private fun handleItemClick(
        item: TransitionItem,
        position: Int,
        view: View
    ) {
        // The flags are cleared, the tapped item is flagged and the list is redrawn before the
        // listener is called.
        clearSelection()
        item.isSelected = true
        notifyDataSetChanged()

        listener?.invoke(position, item.effect.type)

    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_gs_transition_list

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView

        // Bind title
        view.findViewById<AppCompatTextView>(ViewIds.Id.transitionNameText).text = item.name

        // Bind selected
        if (item.isSelected) {
            view.findViewById<View>(ViewIds.Id.selectedIndicator).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(ViewIds.Id.selectedIndicator).visibility = View.GONE
        }

        // Bind click

        view.setOnClickListener { v -> handleItemClick(item, position, v) }

        // Bind preview
        val bitmap = AssetBitmapLoader.loadBitmap("effect-preview/${item.effect.type}.jpg")
        view.findViewById<AppCompatImageView>(ViewIds.Id.previewImage).setImageBitmap(bitmap)
    }

    /**
     * Flags only the first item of the given type and then returns early; notifyDataSetChanged
     * runs only when an item matches.
     */
    fun selectEffect(effectType: EffectType) {
        clearSelection()

        items.forEach {
            if (it.effect.type == effectType) {
                it.isSelected = true
                notifyDataSetChanged()
                return
            }
        }
    }

    fun clearSelection() =
        items.forEach { it.isSelected = false }

}
