package com.fendatix.daole.api;

import java.util.Map;

/**
 * The payment requests' form fields, built like ApiEndpoints' ones.
 */
public class ParamsHelper {
    /**
     * The app's id at WeChat's open platform.
     */
    public static final String APP_ID = "wx00daole00000000";

    public static Map<String, Object> getAlipayRechargeParams(String json) {
        return ApiEndpoints.method("pay.alipay.order", json);
    }

    public static Map<String, Object> getAlipayResultParams(String json) {
        return ApiEndpoints.method("pay.alipay.verify", json);
    }

    public static Map<String, Object> getWxPayParams(String json) {
        return ApiEndpoints.method("pay.wx.prepay", json);
    }
}
