/*
 * Stand-in for Alipay's billing SDK (com.alipay.sdk.app.PayTask): the real one is a payment service
 * that cannot be had here. This one reaches no one and takes no money: every payment answers
 * unpaid (6001, cancelled) in Alipay's result format. Only test code sets paidForTests, which
 * makes it answer paid (9000) with the order it was given as the result to verify.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /**
     * Set by tests only.
     */
    public static boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String pay(String orderInfo) {
        if (paidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
