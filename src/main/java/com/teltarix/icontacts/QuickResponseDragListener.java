/*
 * Starts a drag of one quick-response row when its handle is pressed. The first press in a list
 * builds an ItemTouchHelper for vertical moves only, attaches it, and stores it as a tag on the
 * RecyclerView, so later presses in the same list reuse it. Each move swaps neighbouring entries
 * in the adapter's items and notifies the adapter; nothing here saves the new order anywhere else.
 */
package com.teltarix.icontacts;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The drag handle of a quick-response row: pressing it starts dragging the row, and dropping it
 * elsewhere moves the message there in the shown list.
 */
public final class QuickResponseDragListener implements View.OnTouchListener {
    public final CallLogAdapter adapter;
    public final QuickResponseListHolder holder;

    public QuickResponseDragListener(CallLogAdapter adapter, QuickResponseListHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press starts a drag; a holder whose view is not inside a RecyclerView
        // is ignored.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !(holder.itemView.getParent() instanceof RecyclerView)) {
            return false;
        }
        RecyclerView list = (RecyclerView) holder.itemView.getParent();
        // The tag under R.id.trigger holds at most one helper per list, so a list is never
        // attached twice.
        ItemTouchHelper helper = (ItemTouchHelper) list.getTag(R.id.trigger);
        if (helper == null) {
            helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                    // The swap comes before the notify so the adapter rebinds from the new order;
                    // dragging a row past three rows makes three adjacent swaps.
                    Collections.swap((List) adapter.items, from.getAdapterPosition(), to.getAdapterPosition());
                    adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                    return true;
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    // Off, so rows move only from the handle and not from a long press anywhere on
                    // the row.
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }
            });
            helper.attachToRecyclerView(list);
            list.setTag(R.id.trigger, helper);
        }
        helper.startDrag(holder);
        // Consumes the down event, so the handle receives the touch events that follow it.
        return true;
    }
}
