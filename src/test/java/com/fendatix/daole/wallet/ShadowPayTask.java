package com.fendatix.daole.wallet;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The tests' one switch to a paid Alipay answer; otherwise the stand-in answers as it does.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    static boolean paid;
    @RealObject
    private PayTask real;

    @Implementation
    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : Shadow.directlyOn(real, PayTask.class, "pay", ClassParameter.from(String.class, orderInfo));
    }
}
