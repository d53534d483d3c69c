/*
 * Builds the form-field map sent with each request. buildParams adds the JSON payload, the app key
 * and the current token, and method adds the server method on top. Most builders pass a method
 * string that also appears as a @POST path in the API interfaces, such as order.list in
 * OrderApi.orderList. The car builders serve OrderApi.operate, whose path is given per call.
 * Builders that take no argument send an empty JSON object.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.util.helper.CityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of each request: the JSON data the screen built, the app key, the stored token
 * and, for the endpoints named here, the server method.
 */
public class ApiEndpoints {
    public static final String APP_KEY = "daole_android";

    /**
     * Builds a new map on each call, so callers may add fields without touching other requests;
     * for example, buildParams("{}") gives data "{}", appKey daole_android and the token CityUtil
     * holds at that moment.
     */
    public static Map<String, Object> buildParams(String json) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", json);
        params.put("appKey", APP_KEY);
        params.put("token", CityUtil.getToken());
        return params;
    }

    /**
     * Package-private; ParamsHelper builds the payment fields with it as well.
     */
    static Map<String, Object> method(String method, String json) {
        Map<String, Object> params = buildParams(json);
        params.put("method", method);
        return params;
    }

    public static Map<String, Object> getOrderListParams(String json) {
        return method("order.list", json);
    }

    public static Map<String, Object> getOperationableOrderParams() {
        // Has no payload, so the data field is "{}".
        return method("order.operable", "{}");
    }

    public static Map<String, Object> pendingOrder() {
        return method("order.pending", "{}");
    }

    public static Map<String, Object> orderDetail(String json) {
        return method("order.detail", json);
    }

    public static Map<String, Object> openDoorParams(String json) {
        // Intended for OrderApi.operate, whose {method} path takes the same name, car.open.
        return method("car.open", json);
    }

    public static Map<String, Object> lockDoorParams(String json) {
        return method("car.lock", json);
    }

    public static Map<String, Object> whistleParams(String json) {
        return method("car.whistle", json);
    }

    public static Map<String, Object> returnCarParams(String json) {
        return method("car.return", json);
    }

    public static Map<String, Object> areaOutletsParams(String json) {
        return method("area.outlets", json);
    }

    public static Map<String, Object> getCheckInfoParams(String json) {
        return method("check.info", json);
    }

    public static Map<String, Object> getSubmitOrderParams(String json) {
        return method("order.submit", json);
    }

    public static Map<String, Object> timeBar(String json) {
        return method("order.timebar", json);
    }

    public static Map<String, Object> continueOrder(String json) {
        return method("order.continue", json);
    }

    public static Map<String, Object> walletInfoParams() {
        return method("wallet.info", "{}");
    }

    /**
     * Gives the same fields as refundInfoParams("{}").
     */
    public static Map<String, Object> refundInfoParams() {
        return refundInfoParams("{}");
    }

    public static Map<String, Object> refundInfoParams(String json) {
        return method("refund.info", json);
    }

    public static Map<String, Object> applyRefundParams(String json) {
        return method("refund.apply", json);
    }

    public static Map<String, Object> cancelRefundParams(String json) {
        return method("refund.cancel", json);
    }

    public static Map<String, Object> refundListParams(String json) {
        return method("refund.list", json);
    }
}
