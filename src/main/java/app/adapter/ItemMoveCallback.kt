/*
 * Lets a RecyclerView reorder rows by long-press drag and forwards each move to a ReorderListener.
 * ItemTouchHelper calls getMovementFlags to allow dragging in all four directions, and calls
 * onMove for each step of a drag. Swiping gets no flags, so it is never triggered.
 */
package app.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(
        private var adapter: ReorderableAdapter.ReorderListener
) : ItemTouchHelper.Callback() {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The listener gets the dragged row's current position and the target's position;
        // returning true tells ItemTouchHelper the move was accepted.
        adapter.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is not handled.
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.START or ItemTouchHelper.END
        // makeFlag places the direction bits in the drag slot, so no swipe directions are set.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags)
    }

    override fun isLongPressDragEnabled(): Boolean =
            true
}
