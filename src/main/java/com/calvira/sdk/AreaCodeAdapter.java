/*
 * List adapter that puts each XJMobileAreaCode's getShowText into the item_text view of an
 * item_pop_area_code row, then hands the row and its position to BaseListAdapter's clickable.
 */
package com.calvira.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvira.sdk.entity.XJMobileAreaCode;

import java.util.List;

public class AreaCodeAdapter extends BaseListAdapter<XJMobileAreaCode> {

    public AreaCodeAdapter(Context context, List<XJMobileAreaCode> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The layout and view id are given as resource names in strings, so the compiler does not
        // check them.
        ViewHolder vh = ViewHolder.obtain(context, convertView, parent, "item_pop_area_code", position);

        XJMobileAreaCode areaCode = list.get(position);

        vh.setText(ResourceHelper.getInstance(context).getViewId("item_text"), areaCode.getShowText());

        return clickable(vh.getRootView(), position);
    }
}
