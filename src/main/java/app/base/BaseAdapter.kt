package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over one item list; the view type of a row is the layout id that getItemLayout gives.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    val items = ArrayList<T>()
    var selectedItem: T? = null

    abstract fun getItemLayout(position: Int): Int

    open fun replaceItems(arrayList: ArrayList<T>) {
        items.clear()
        items.addAll(arrayList)
        refresh()
    }

    fun addItem(item: T) {
        items.add(item)
        refresh()
    }

    fun count(): Int = items.size

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
}
