/*
 * Stand-in for Alipay's billing SDK (com.alipay.sdk.app.PayTask): the real one is a payment service
 * that cannot be had here. This one reaches no one and takes no money: every payment answers
 * unpaid (6001, cancelled) in Alipay's result format.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
