/*
 * Recycles list item views. When no recycled view is given, obtain inflates a named layout through
 * ResourceHelper; otherwise it reuses the holder stored in the view's tag and updates its
 * position. getView caches children by id, so findViewById runs once per id per holder.
 */
package com.calvira.sdk;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private int position;
    private View root;
    private Context context;

    public ViewHolder(Context context, ViewGroup parent, String layoutName, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();

        root = ResourceHelper.getInstance(context).inflateLayout(layoutName);
        root.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, String layoutName, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutName, position);
        } else {
            // The cast relies on the constructor having stored the holder in the root's tag, so
            // convertView must come from an earlier ViewHolder.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = root.findViewById(resId);
            views.put(resId, view);
        }

        return (T) view;
    }

    public View getRootView() {
        return root;
    }

    public ViewHolder setText(int viewId, Object text) {
        TextView tv = getView(viewId);
        // Concatenating with an empty string turns any value into text; for example, 42 shows as
        // "42" and null shows as "null".
        tv.setText("" + text);
        return this;
    }
}
