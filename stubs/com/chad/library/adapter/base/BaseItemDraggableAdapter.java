// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): adapter whose rows can be dragged to reorder and swiped away.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/** Moves and removals change the adapter's data list itself, so the caller's list follows them. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean itemDraggable;
    private boolean itemSwipeEnable;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableSwipeItem() {
        itemSwipeEnable = true;
    }

    /** A long press starts the drag; the helper, built on this adapter's callback, detects it itself. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        itemDraggable = true;
    }

    public boolean isItemDraggable() {
        return itemDraggable;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnable;
    }

    public boolean isDataItem(RecyclerView.ViewHolder holder) {
        return isDataPosition(holder.getAdapterPosition());
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        getData().add(to, getData().remove(from));
        notifyItemMoved(from, to);
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
