/*
 * Base list adapter over a list the caller owns: count and item come straight from the list, the
 * position serves as the id, and clickable wires a row to the item-click listener.
 */
package com.calvira.sdk;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，行点击回调 (view, position, item)
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, Integer position, T item);
    }

    protected Context context;
    protected List<T> list;
    private OnItemClickListener<T> onItemClickListener;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 行点击时回调监听，返回该行
     */
    protected View clickable(View row, final int position) {
        // The listener is read at click time, so setting it after rows are built still works; with
        // none set, clicks do nothing.
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The item is looked up when clicked, so after the list changes the row reports
                // the item now at that position.
                onItemClickListener.onItemClick(v, position, list.get(position));
            }
        });
        return row;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
