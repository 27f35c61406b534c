/*
 * Keeps locally stored purchase orders in step with the server, as a singleton driven by repeated
 * checkOrders calls. Each check, at most once per interval, takes one stored Google order and
 * reports it either as a pre-order (when it has no order number yet) or as a consumed order, then
 * takes one stored non-Google (H5) order and verifies it. Two in-flight sets stop the same order
 * being sent twice while its asynchronous request is open, and every callback removes its id when
 * it ends. Orders that reach a final answer are deleted from local storage, and successful ones
 * are also passed to SdkDelegateManager's payment hooks.
 */
package com.calvira.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.response.DataResponse;

import java.util.Vector;

public class GooglePayOrderSync {
    private static GooglePayOrderSync instance = new GooglePayOrderSync();
    /**
     * Wall-clock milliseconds of the last check; starting at 0 makes the first checkOrders call
     * run at once.
     */
    private long lastCheckTime = 0;
    private int checkIntervalSeconds = 30;
    /**
     * Google order ids whose pre-order or consumed-order upload is still waiting for a response;
     * each success and failure callback removes its id.
     */
    private Vector<String> reportedGoogleOrderIds = new Vector<>();
    /**
     * Company order numbers of H5 orders whose verification request is open, so a later scan does
     * not send a second request for the same order.
     */
    private Vector<String> pendingCompanyOrderNos = new Vector<>();

    private GooglePayOrderSync() {
    }

    /**
     * Fetches one stored non-Google order and starts its verification unless a check for that
     * company order number is already running.
     */
    private synchronized void scanH5Orders(final Context context) {
        final BuildOrderRequest request = BuildOrderDao.findNonGoogleOrder(context);
        if (request == null) {
            return;
        }
        if (this.pendingCompanyOrderNos.contains(request.getCompanyOrderNo())) {
            return;
        }
        this.pendingCompanyOrderNos.add(request.getCompanyOrderNo());
        verifyH5Order(context, request);
    }

    public static GooglePayOrderSync getInstance() {
        return instance;
    }

    /**
     * Picks one stored Google order and sends the step it still lacks: an empty order number means
     * no pre-order was accepted yet, so that upload goes first, otherwise the consumed order is
     * reported. Both run without a caller callback.
     */
    private synchronized void resumeGooglePreOrder(final Context context) {
        final BuildOrderRequest request = BuildOrderDao.findPendingOrder(context);
        if (request == null) {
            return;
        }
        if (this.reportedGoogleOrderIds.contains(request.getGoogleOrderId())) {
            return;
        }
        if (TextUtils.isEmpty(request.getOrderNo())) {
            SdkLogger.getInstance(false).debug("google pay 开始补单(预订单)：  orderId = " + request.getGoogleOrderId() + "  loginName = " + GlobalConfig.loginName);
            uploadPreOrder(context, request, null);
            return;
        }
        SdkLogger.getInstance(false).debug("google pay 开始补单(订单)：  orderId = " + request.getGoogleOrderId() + "  CompanyOrderNo = " + request.getOrderNo() + "  loginName = " + GlobalConfig.loginName);
        uploadConsumedOrder(context, request, null);
    }

    /**
     * Integer division of elapsed milliseconds decides the throttle: with the last check at 10,000
     * ms, a call at 39,999 ms gives 29 and is skipped, while one at 40,000 ms gives 30 and runs.
     */
    public synchronized void checkOrders(Context context) {
        if (((System.currentTimeMillis() - this.lastCheckTime) / 1000) >= this.checkIntervalSeconds) {
            this.lastCheckTime = System.currentTimeMillis();
            resumeGooglePreOrder(context);
            scanH5Orders(context);
        }
    }

    /**
     * Asks the server about an H5 order through UserApi.buildOrder; every outcome removes the
     * order number from the open set, and only error code 101 leaves the stored record for the
     * next scan.
     */
    private void verifyH5Order(final Context context, final BuildOrderRequest request) {
        SdkLogger.getInstance(true).debug("开始检查H5订单：" + request.getCompanyOrderNo() + "   支付类型：" + request.getPayType());
        HttpClient.getInstance().enqueue(UserApi.buildOrder(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                // A confirmed order is announced to all four delegate hooks and then removed from
                // storage.
                GooglePayOrderSync.this.dispatchOrderEvents(context, request);
                BuildOrderDao.deleteByCompanyOrderNo(context, request.getCompanyOrderNo());
                SdkLogger.getInstance(true).debug("H5订单：" + request.getCompanyOrderNo() + " 检测成功，该订单闭环");
                GooglePayOrderSync.this.pendingCompanyOrderNos.remove(request.getCompanyOrderNo());
            }
            @Override
            public void onFailure(XJNetworkException exception) {
                if (exception.getAppNetworkCode() == 101) {
                    // not paid yet: the order stays and is checked again next time
                    GooglePayOrderSync.this.pendingCompanyOrderNos.remove(request.getCompanyOrderNo());
                    return;
                }
                // Any other failure counts as a final answer: the record is deleted without
                // notifying any delegate.
                BuildOrderDao.deleteByCompanyOrderNo(context, request.getCompanyOrderNo());
                SdkLogger.getInstance(true).debug("H5订单：" + request.getCompanyOrderNo() + " 检测成功，该订单无效");
                GooglePayOrderSync.this.pendingCompanyOrderNos.remove(request.getCompanyOrderNo());
            }
        });
    }

    /**
     * Reports a Google order whose pre-order already has an order number. A second call for the
     * same id while a request is open returns without ever calling its callback.
     */
    public void uploadConsumedOrder(final Context context, final BuildOrderRequest request, final ActionCallBack callback) {
        SdkLogger.getInstance(false).debug("google pay 开始上报消费订单事件---------- google订单号 = " + request.getGoogleOrderId());
        final String googleOrderId = request.getGoogleOrderId();
        if (this.reportedGoogleOrderIds.contains(googleOrderId)) {
            return;
        }
        this.reportedGoogleOrderIds.add(googleOrderId);
        HttpClient.getInstance().enqueue(UserApi.buildPendingOrder(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                SdkLogger.getInstance(false).debug("google pay 上报消费google订单结果： 成功 ，google订单号：" + request.getGoogleOrderId());
                GooglePayOrderSync.this.finishPreOrder(context, request);
                if (callback != null) {
                    callback.onActionResult(100, response);
                }
                GooglePayOrderSync.this.reportedGoogleOrderIds.remove(googleOrderId);
            }
            @Override
            public void onFailure(XJNetworkException exception) {
                SdkLogger.getInstance(false).debug("google pay 上报消费google订单结果： 失败 ，google订单号：" + request.getGoogleOrderId());
                // Error 20002 gets the same local cleanup as success: the record is deleted and
                // delegates notified; any other failure leaves the record in storage.
                if (exception.getErrorCode() == 20002) {
                    GooglePayOrderSync.this.finishPreOrder(context, request);
                }
                if (callback != null) {
                    callback.onActionResult(exception.getErrorCode(), null);
                }
                GooglePayOrderSync.this.reportedGoogleOrderIds.remove(googleOrderId);
            }
        });
    }

    /**
     * Announces a verified H5 order to every delegate hook, startPay first.
     */
    private void dispatchOrderEvents(Context context, BuildOrderRequest request) {
        SdkDelegateManager.getInstance().startPay(context, request);
        SdkDelegateManager.getInstance().payWithOrder(context, request);
        SdkDelegateManager.getInstance().submitOrder(context, request);
        SdkDelegateManager.getInstance().submitOrderLegacy(context, request);
    }

    /**
     * Uploads a Google purchase as a pre-order; the server's order number comes back in
     * response.exts. Unlike uploadConsumedOrder, an id already in the open set does not stop the
     * request; it is only added if absent.
     */
    public void uploadPreOrder(final Context context, final BuildOrderRequest request, final ActionCallBack callback) {
        SdkLogger.getInstance(false).debug("google pay 开始上报预订单事件---------- google订单号 = " + request.getGoogleOrderId());
        final String googleOrderId = request.getGoogleOrderId();
        if (!this.reportedGoogleOrderIds.contains(googleOrderId)) {
            this.reportedGoogleOrderIds.add(googleOrderId);
        }
        HttpClient.getInstance().enqueue(UserApi.buildPaidOrder(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                String orderNo = response.exts;
                SdkLogger.getInstance(false).debug("google pay 上报预订单成功：   actionCode = " + response.code + ", 订单号 = " + orderNo + " google订单号 = " + request.getGoogleOrderId());
                // With an order number the request is updated in storage by googleOrderId, so a
                // later resume of this record takes the consumed-order branch; without one the
                // record is deleted and the user sees an error.
                if (!TextUtils.isEmpty(orderNo)) {
                    request.setOrderNo(orderNo);
                    SdkDelegateManager.getInstance().startPay(context, request);
                    DaoManager.getInstance(context).createDao(BuildOrderRequest.class).update(request, "googleOrderId", request.getGoogleOrderId());
                } else {
                    AlertNotifier.showError(context, "预订单上报异常", "未返回订单号，google订单号：" + request.getGoogleOrderId() + " 厂商订单号：" + request.getCompanyOrderNo() + "  本地订单已删除", null);
                    DaoManager.getInstance(context).createDao(BuildOrderRequest.class).delete("googleOrderId", request.getGoogleOrderId());
                }
                // Removed first: the callback may go on to report the consumed order of this id.
                GooglePayOrderSync.this.reportedGoogleOrderIds.remove(googleOrderId);
                if (callback != null) {
                    callback.onActionResult(100, response);
                }
            }
            @Override
            public void onFailure(XJNetworkException exception) {
                // The caller hears of the failure before the id leaves the open set, and the
                // stored record stays as it was.
                if (callback != null) {
                    callback.onActionResult(exception.getErrorCode(), null);
                }
                SdkLogger.getInstance(false).debug("google pay 上报预订单失败：   actionCode = " + exception.getErrorCode() + ", 异常信息 = " + exception.getMessage() + " google订单号 = " + request.getGoogleOrderId());
                GooglePayOrderSync.this.reportedGoogleOrderIds.remove(googleOrderId);
            }
        });
    }

    /**
     * Closes out a Google order: deletes its record and calls three delegate hooks, leaving out
     * startPay, which the pre-order success path already called.
     */
    private void finishPreOrder(Context context, BuildOrderRequest buildOrderRequest) {
        BuildOrderDao.deleteByGoogleOrderId(context, buildOrderRequest.getGoogleOrderId());
        SdkDelegateManager.getInstance().payWithOrder(context, buildOrderRequest);
        SdkDelegateManager.getInstance().submitOrder(context, buildOrderRequest);
        SdkDelegateManager.getInstance().submitOrderLegacy(context, buildOrderRequest);
    }
}
