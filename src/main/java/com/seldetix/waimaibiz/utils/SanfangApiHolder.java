/*
 * Calls the server's third-party order routes (accept, cancel, delivery, tip, refund, completion,
 * order generation, and lookups) through one eagerly created shared instance. The action methods
 * check their arguments, build a JSON body and pass it to doRequest. doRequest reports through
 * SanfangApiResult: startRequest first, then one result callback, then afterRequest. The lookup
 * methods hand the whole BizResponse to a SanfangResponseResult instead. In every method a server
 * error code of "0" means success and any other code sends the server message to the failure
 * callback.
 */
package com.seldetix.waimaibiz.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.seldetix.waimaibiz.model.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class SanfangApiHolder {

    /**
     * Created when the class loads, so getInstance needs no lazy check or lock.
     */
    private static SanfangApiHolder instance = new SanfangApiHolder();

    private SanfangApiHolder() {
    }

    public static SanfangApiHolder getInstance() {
        return instance;
    }

    /**
     * Sends {"order_id": orderId} to the accept route.
     */
    public void orderAccept(@NonNull String orderId, @NonNull SanfangApiResult result) {
        // A failed check reports only onFaluairResult and never calls startRequest or
        // afterRequest, so UI started in startRequest is not involved on this path.
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_ACCEPT);
    }


    public void orderCancle(@NonNull String orderId, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_CANCLE);
    }

    /**
     * Both orderId and tip must be non-empty. tip is sent as the given text, not as a number.
     */
    public void applyDelivery(@NonNull String orderId, @NonNull String tip, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            result.onFaluairResult("小费不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("tip", tip);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_APPLY_DELIVERY);
    }

    public void cancleDelivery(@NonNull String orderId, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_CANCLE_DELIVERY);
    }

    /**
     * Builds the same body as applyDelivery and differs only in the route it posts to.
     */
    public void addTip(@NonNull String orderId, @NonNull String tip, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            result.onFaluairResult("小费不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("tip", tip);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_ADD_TIP);
    }

    public void agreeRefund(@NonNull String orderId, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_AGREE_REFUND);
    }

    public void disagreeRefund(@NonNull String orderId, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_DISAGREE_REFUND);
    }

    public void confirmDeliveryComplete(@NonNull String orderId, @NonNull SanfangApiResult result) {
        if (TextUtils.isEmpty(orderId)) {
            result.onFaluairResult("订单ID不可以为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFaluairResult("程序出错");
            return;
        }
        doRequest(result, jsonObject.toString(), Api.API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE);
    }

    /**
     * orderDetail is sent as the request body exactly as given. When it is empty the method
     * returns without calling any callback, not even onFaluairResult.
     */
    public void fadan(@NonNull String orderDetail,@NonNull  SanfangApiResult result) {
        if (TextUtils.isEmpty(orderDetail)){
            return;
        }
        doRequest(result, orderDetail, Api.API_SANFANG_ORDER_GENERATE);
    }

    /**
     * Posts an empty body. On error "0" the full response goes to onSuccess; a server error or
     * network failure passes a message to onFaluire.
     */
    public void getOrderMarks(final SanfangResponseResult responseResult){
        HttpRequestUtil.httpRequest(Api.API_SANFANG_ORDER_MARKS, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                if ("0".equals(response.error)){
                    responseResult.onSuccess(response);
                } else {
                    responseResult.onFaluire(response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                responseResult.onFaluire(message);
            }
        });
    }

    /**
     * Posts an empty body and reports the same way as getOrderMarks.
     */
    public void getOrderDeliveryAmount(@NonNull final SanfangResponseResult responseResult) {
        HttpRequestUtil.httpRequest(Api.API_SANFANG_ORDER_GET_DELIVERY_AMOUNT, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                if ("0".equals(response.error)){
                    responseResult.onSuccess(response);
                }else{
                    responseResult.onFaluire(response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                responseResult.onFaluire(message);
            }
        });
    }

    /**
     * An empty orderId fails at once without a request. A JSONException is only logged, and the
     * request then goes out with an empty JSON object.
     */
    public void getOrderDetail(@NonNull String orderId,@NonNull final SanfangResponseResult responseResult) {
        if (TextUtils.isEmpty(orderId)){
            responseResult.onFaluire("订单Id不能为空");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("order_id",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(Api.API_SANFANG_ORDER_DETAIL, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                if ("0".equals(response.error)){
                    responseResult.onSuccess(response);
                } else {
                    responseResult.onFaluire(response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                responseResult.onFaluire(message);
            }
        });
    }

    /**
     * Shared by every action method: sends body to router and turns the response into
     * SanfangApiResult callbacks.
     */
    private void doRequest(@NonNull final SanfangApiResult result, String body, String router) {
        // startRequest is called before the network call, so it always comes before any result
        // callback.
        result.startRequest();
        HttpRequestUtil.httpRequest(router, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                if ("0".equals(response.error)) {
                    result.onSuccessResult(response.message);
                } else {
                    result.onFaluairResult(response.message);
                }
                // afterRequest follows the result callback on both the server-error and
                // network-failure paths, so each startRequest made here gets exactly one
                // afterRequest.
                result.afterRequest();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                result.onFaluairResult(message);
                result.afterRequest();
            }
        });
    }

    /**
     * Callback set for the action methods. Through doRequest the order is startRequest, then
     * exactly one of onSuccessResult or onFaluairResult, then afterRequest; failed checks call
     * onFaluairResult alone.
     */
    public interface SanfangApiResult {
        void startRequest();

        void afterRequest();

        void onSuccessResult(String message);

        void onFaluairResult(String message);
    }

    /**
     * Callback set for the lookup methods: onSuccess receives the full response for error "0", and
     * onFaluire receives a message otherwise.
     */
    public interface SanfangResponseResult{
        void onSuccess(BizResponse response);

        void onFaluire(String message);
    }
}
