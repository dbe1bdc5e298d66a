/*
 * Lists recorded clips as rows, marking a record selected through its isSelected flag. Records are
 * looked up by path or by time, and selectByPath and removeByPath both build on findByPath. A tap
 * clears all flags, selects the tapped record, hands it to onSelect and then rebinds.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import ids.ViewIds.Id
import app.base.BaseAdapter
import app.base.BaseViewHolder
import model.RecordItem

class RecordListAdapter : BaseAdapter<RecordItem>() {

    private var onSelect: ((RecordItem) -> Unit)? = null

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_recorded
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val m = items[position]

        if (m.isSelected) {
            itemView.findViewById<View>(Id.viewSelected).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(Id.viewSelected).visibility = View.GONE
        }

        itemView.setOnClickListener {
            onRecordClick(this, m, it)
        }

        // The label comes from the row position, not the record, so removing a record renames
        // those below it, e.g. Record_2 becomes Record_1.
        itemView.findViewById<AppCompatTextView>(Id.tvRecordName).text = "Record_$position"
    }



    // ================= RECORD CLICK =================
    private fun onRecordClick(adapter: RecordListAdapter, m: RecordItem, it: View) {
        // clearSelection already notifies, so a tap causes two full rebinds, the first showing
        // nothing selected.
        adapter.clearSelection()
        m.isSelected = true
        adapter.onSelect?.invoke(m)
        adapter.notifyDataSetChanged()
    }

    /**
     * Searches items, like the path lookups. Returns the first record whose
     * contains(time) is true, or null.
     */
    fun findByTime(time: Int): RecordItem? {
        for (m in items) {
            if (m.contains(time))
                return m
        }
        return null
    }

    fun selectByPath(path: String) {
        val rec = findByPath(path) ?: return
        clearSelection()
        rec.isSelected = true
        notifyDataSetChanged()
    }

    fun removeByPath(path: String) {
        val rec = findByPath(path) ?: return
        // Removing a record also clears any selection, including one on a different record.
        items.remove(rec)
        clearSelection()
        notifyDataSetChanged()
    }

    fun findByPath(path: String): RecordItem? {
        // Only the first match is returned, so later records with the same path are never selected
        // or removed by path.
        return items.firstOrNull { it.path == path }
    }

    fun clearSelection() {
        for (m in items) {
            m.isSelected = false
        }
        // Unlike the image list's clearSelection, this one notifies by itself.
        notifyDataSetChanged()
    }

    fun getOnSelect(): ((RecordItem) -> Unit)? {
        return onSelect
    }

    fun setOnSelect(callback: ((RecordItem) -> Unit)?) {
        onSelect = callback
    }
}
