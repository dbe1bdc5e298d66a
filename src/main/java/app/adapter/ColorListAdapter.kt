/*
 * Shows a list of color strings as swatches and keeps one of them selected. A tap stores the
 * tapped string as the selection, passes its parsed color int to the constructor callback, then
 * rebinds every row so only the matching swatch is lifted and marked. Selection is matched by
 * string equality, so equal strings in the list all show as selected.
 */
package app.adapter

import android.graphics.Color
import android.view.View
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds.Id
import app.base.BaseAdapter
import app.base.BaseViewHolder

class ColorListAdapter(
    private val onColorSelected: (Int) -> Unit
) : BaseAdapter<String>() {

    /**
     * Compared by string equality with each row's item on every bind; only onColorClick changes
     * it.
     */
    private var selectedColor: String = ""

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_color_list
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val m = items[position]

        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, which sends the row to the catch below.
            itemView.findViewById<View>(Id.viewColor).setBackgroundColor(Color.parseColor(m))

            itemView.setOnClickListener {
                onColorClick(this, m, it)
            }

            if (selectedColor == m) {
                // Lifts the chosen swatch 20 pixels above its neighbours.
                itemView.translationY = -20f
                itemView.findViewById<View>(Id.viewColorSelected).visibility = View.VISIBLE
            } else {
                itemView.translationY = 0f
                itemView.findViewById<View>(Id.viewColorSelected).visibility = View.GONE
            }
        } catch (e: Exception) {
            // An invalid color leaves the row blank, unselected and untappable, so a recycled row
            // keeps nothing of the color it showed before.
            itemView.findViewById<View>(Id.viewColor).setBackgroundColor(Color.TRANSPARENT)
            itemView.setOnClickListener(null)
            itemView.translationY = 0f
            itemView.findViewById<View>(Id.viewColorSelected).visibility = View.GONE
        }
    }

    // ================= COLOR CLICK =================
    private fun onColorClick(adapter: ColorListAdapter, m: String, it: View) {
        adapter.selectedColor = m
        adapter.onColorSelected.invoke(Color.parseColor(m))
        // A full rebind is needed so the row that was selected before is lowered and unmarked too.
        adapter.notifyDataSetChanged()
    }

    fun getOnColorSelected(): (Int) -> Unit {
        return onColorSelected
    }
}
