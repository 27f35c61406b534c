/*
 * Keeps BuildOrderRequest order records in a local table, reached through the dao that DaoManager
 * creates for that class. Finders build a raw " where ... limit 1" clause and return the first row
 * or null. insertOrUpdate looks up googleOrderId before it writes, so a row with that id is
 * updated, not duplicated. Deletes match one column against one value.
 */
package com.calvira.sdk;

import android.content.Context;

import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

import java.util.List;

public class BuildOrderDao {

    /**
     * Returns the dao's insert or update result; a row with this googleOrderId is updated in
     * place, otherwise request is inserted as a new row.
     */
    public static long insertOrUpdate(Context context, BuildOrderRequest request, String googleOrderId) {
        BuildOrderRequest orderRequest = findByGoogleOrderId(context, googleOrderId);
        if (null == orderRequest) {
            return insert(context, request);
        } else {
            return DaoManager.getInstance(context).createDao(BuildOrderRequest.class).update(request, "googleOrderId", googleOrderId);
        }
    }

    /**
     * Returns at most one row whose payType differs from the Google pay type, or null when there
     * is none.
     */
    public static BuildOrderRequest findNonGoogleOrder(Context context) {
        StringBuffer selection = new StringBuffer(" where ")
                .append(" payType <> '").append(PayType.GOOGLE.getPayType()).append("'")
                .append(" limit 1");
        List<BuildOrderRequest> list = DaoManager.getInstance(context).createDao(BuildOrderRequest.class)
                .query(selection.toString(), null);
        if (null == list || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * A null id becomes the text null through StringBuffer.append, so the query then matches rows
     * whose id is the word null.
     */
    public static BuildOrderRequest findByGoogleOrderId(Context context, String googleOrderId) {
        // single quotes are doubled so the id stays inside the SQL literal
        StringBuffer selection = new StringBuffer(" where ")
                .append("").append("googleOrderId = '")
                .append(googleOrderId == null ? null : googleOrderId.replace("'", "''")).append("'")
                .append(" limit 1");
        List<BuildOrderRequest> list = DaoManager.getInstance(context).createDao(BuildOrderRequest.class)
                .query(selection.toString(), null);
        if (null == list || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * 插入数据
     */
    public static long insert(Context context, BuildOrderRequest obj) {
        return DaoManager.getInstance(context).createDao(BuildOrderRequest.class).insert(obj);
    }

    /**
     * Finds one Google-paid order not yet uploaded (isUploadFinish = 0), skipping rows whose
     * googleOrderId equals the fixed value below.
     */
    public static BuildOrderRequest findPendingOrder(Context context) {
        StringBuffer selection = new StringBuffer(" where ")
                .append(" payType = '").append(PayType.GOOGLE.getPayType()).append("' and ")
                .append(" googleOrderId <> '").append("xj12345678").append("' and ")
                .append("isUploadFinish").append("=").append(0)
                .append("  limit 1");
        List<BuildOrderRequest> list = DaoManager.getInstance(context).createDao(BuildOrderRequest.class)
                .query(selection.toString(), null);
        if (null == list || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Delegates to the generic dao delete, matching the companyOrderNo column against the given
     * value.
     */
    public static void deleteByCompanyOrderNo(Context context, String companyOrderNo) {
        DaoManager.getInstance(context).createDao(BuildOrderRequest.class).delete("companyOrderNo", companyOrderNo);
    }

    public static void deleteByGoogleOrderId(Context context, String googleOrderId) {
        DaoManager.getInstance(context).createDao(BuildOrderRequest.class).delete("googleOrderId", googleOrderId);
    }
}
