/*
 * Lets a RecyclerView's items be reordered by long-press drag in any direction, with swiping
 * turned off. ItemTouchHelper calls onMove, which accepts every target, and then onMoved, which
 * passes the adapter positions to the DragStateListener so it can reorder the data. Starting a
 * drag vibrates, and releasing an item calls onDragReset.
 */
package com.calsatra.ui.event.drag

import android.content.Context
import android.os.Vibrator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.App

class DragItemToSort(notifySwipState: DragStateListener) : ItemTouchHelper.Callback() {
    private val listener: DragStateListener
    private var lastPosition = -1
    private var pendingPosition = -1
    private val touchedPositions: HashSet<Int> = HashSet()
    private var dragging: Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The drag flags cover all four directions, and the swipe flags are 0.
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        // Accepting every target makes ItemTouchHelper call onMoved each time the dragged row
        // passes over another row.
        return true
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag vibrates, for 200 ms; idle and swipe states do not.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragging = true
            val vibrator: Vibrator = App.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(200)
        }
    }

    override fun onMoved(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
            target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // Uses the holders' adapterPosition values rather than the fromPos and toPos arguments.
        listener.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // ItemTouchHelper calls this once the interaction with the row is over; every argument
        // passed is 0.
        listener.onDragReset(0, 0, 0, 0)
    }

    init {
        listener = notifySwipState
    }

    interface DragStateListener {
        fun onDragReset(fromPos: Int, toPos: Int, from: Int, to: Int)
        fun onItemMoved(from: Int, to: Int)
    }
}
