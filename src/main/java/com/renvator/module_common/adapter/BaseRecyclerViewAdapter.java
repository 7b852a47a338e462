/*
 * Base adapter for a RecyclerView backed by a caller-supplied list. onBindViewHolder first sets
 * click and long-click listeners on the row's itemView, each capturing the position at bind time.
 * It then passes the row to the subclass's bindItem. A later click resolves that captured position
 * through getItem and forwards the holder, the item and the position to the registered listener.
 * items is shared by reading, counting and removal. setItems swaps the list without notifying the
 * RecyclerView, so callers must send the notify call themselves.
 */
package com.renvator.module_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renvator.module_common.util.CollectionUtils;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;
    public Context context;

    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<T> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public T getItem(int position) {
        if (items == null || items.size() == 0) {
            return null;
        }
        // Returns null for a null or empty list and, because the exception is caught, for an
        // out-of-range position too, so listeners may receive a null item.
        try {
            return items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindClickListener(holder, position);
        bindLongClickListener(holder, position);
        bindItem(holder, position);
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public int countItems() {
        return CollectionUtils.listSize(items);
    }

    public View inflateItemView(ViewGroup parent, int viewType) {

        // viewType is used as the layout resource id; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return LayoutInflater.from(this.context).inflate(viewType, parent, false);
    }

    @SensorsDataInstrumented
    public final void onItemClick(int pos, RecyclerView.ViewHolder holder, View view) {
        // A negative position is ignored, but the tracking call below still runs even when no
        // listener is set.
        if (pos >= 0 && this.itemClickListener != null) {
            this.itemClickListener.onItemClick(holder, getItem(pos), pos);
        }
        // 增加神策无码点击无码埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final boolean onItemLongClick(int pos, RecyclerView.ViewHolder holder, View view) {
        if (pos >= 0 && this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(holder, getItem(pos), pos);
        }
        // Returning true consumes the long press whether or not a listener handled it, so no click
        // follows it.
        return true;
    }

    public void removeItem(int location) {
        if (countItems() != 0) {
            items.remove(location);
            notifyItemRemoved(location);
            // The click lambdas hold the position from bind time, so rows after the removed one
            // must rebind. With 5 items, removing index 2 leaves 4 and refreshes positions 2 to 3.
            // Removing index 4 leaves size 4, equal to location, so nothing shifts.
            if (location != items.size()) { // 如果移除的是最后一个，忽略
                notifyItemRangeChanged(location, items.size() - location);
            }
        }
    }

    public void setItems(List<T> data) {
        items = data;
    }

    public void bindClickListener(final RecyclerView.ViewHolder holder, final int pos) {
        holder.itemView.setOnClickListener(view -> onItemClick(pos, holder, view));
    }

    public void bindLongClickListener(final RecyclerView.ViewHolder holder, final int pos) {
        holder.itemView.setOnLongClickListener(view -> onItemLongClick(pos, holder, view));
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerView.ViewHolder holder, T item, int position);

    }

    public interface OnItemLongClickListener<T> {

        void onItemLongClick(RecyclerView.ViewHolder holder, T item, int position);
    }

    public void setItemHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // setLayoutParams is called again so the view requests a new layout with the changed
        // height.
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setItemWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
