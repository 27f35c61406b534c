/*
 * Fills the saved-account dropdown: each row reuses the area-code item layout, shows the account's
 * login name, and reports taps through the base adapter's item-click listener.
 */
package com.calvira.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvira.sdk.entity.XJUserInfo;

import java.util.List;

/**
 * 已保存账号下拉列表
 */
public class AccountListAdapter extends BaseListAdapter<XJUserInfo> {

    public AccountListAdapter(Context context, List<XJUserInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.obtain(context, convertView, parent, "item_pop_area_code", position);
        vh.setText(ResourceHelper.getInstance(context).getViewId("item_text"), list.get(position).getLoginName());
        // clickable attaches this position's tap handler to the row before it is returned.
        return clickable(vh.getRootView(), position);
    }
}
