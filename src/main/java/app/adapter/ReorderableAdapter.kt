package app.adapter

import app.base.BaseAdapter

/**
 * An adapter whose rows can be dragged into a new order: give reorderListener to ItemMoveCallback.
 */
abstract class ReorderableAdapter<T> : BaseAdapter<T>() {

    interface ReorderListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    val reorderListener: ReorderListener = object : ReorderListener {
        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
            items.add(toPosition, items.removeAt(fromPosition))
            notifyItemMoved(fromPosition, toPosition)
        }
    }
}
