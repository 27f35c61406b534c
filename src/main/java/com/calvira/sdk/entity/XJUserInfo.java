/*
 * Extends the base profile with visitor and type flags, extra contact fields and a list of
 * third-party login bindings. The list is kept as a JSON string and parsed again on each read. The
 * three XJ getters return the inherited login name, token and user number.
 */
package com.calvira.sdk.entity;

import android.text.TextUtils;

import com.calvira.sdk.ConfigParser;
import com.calvira.sdk.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class XJUserInfo extends UserInfo implements IXJUserInfo {
    public int getVisitor() {
        return visitor;
    }

    private int typeId;

    /**
     * 是游客吗
     */
    private int visitor = 101;

    public String bindEmail;
    public String loginId;
    public String areaCode;
    public String thirdpartyNo;
    private String tripartiteBindings;

    /**
     * Parses the stored list, appends one entry for the type and writes the whole list back as
     * JSON. Adding a type that is already present makes a second entry.
     */
    public void addTripartiteBinding(int type) {
        LoginBind binding = new LoginBind();
        binding.type = type;
        List<LoginBind> bindings = new ArrayList<>();
        if (!TextUtils.isEmpty(tripartiteBindings)) {
            bindings.addAll(ConfigParser.parseList(tripartiteBindings, LoginBind.class));
        }
        bindings.add(binding);
        tripartiteBindings = JsonUtil.toJson(bindings);
    }

    /**
     * Returns a new empty list when nothing is stored. Changes to the returned list are not
     * written back to the stored string.
     */
    public List<LoginBind> getTripartiteBindings() {
        if (TextUtils.isEmpty(tripartiteBindings)) {
            return new ArrayList<>();
        }
        return ConfigParser.parseList(tripartiteBindings, LoginBind.class);
    }

    @Override
    public String getXJLoginName() {
        return getLoginName();
    }

    @Override
    public String getXJToken() {
        return getToken();
    }

    @Override
    public String getXJUserNo() {
        return getUserNo();
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

}
