/*
 * Callbacks for the recharge screen: order info and charge result as BaseResult, pay data as a
 * WxPayBean, and a plain success signal.
 */
package com.fendatix.daole.view.wallet;

import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.WxPayBean;

public interface RechargeView {
    void onOrderInfoLoaded(BaseResult info);

    void onWxPayInfo(WxPayBean bean);

    void onChargeResult(BaseResult result);

    void onChargeSuccess();
}
