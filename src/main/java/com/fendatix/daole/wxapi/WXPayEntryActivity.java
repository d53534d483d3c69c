/*
 * Receives the intent WeChat opens after a payment and hands it to the SDK, which calls back onReq
 * or onResp on this activity. For a payment response it broadcasts the result code as a string
 * extra "code" under the recharge screen's action. It then finishes, whatever the response type.
 */
package com.fendatix.daole.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendatix.daole.api.ParamsHelper;
import com.fendatix.daole.ui.activity.wallet.RechargeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：把结果码广播给充值页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK parses the launching intent and dispatches to this activity as the handler.
        WXAPIFactory.createWXAPI(this, ParamsHelper.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types send nothing but still reach finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // setPackage keeps the broadcast to receivers inside this app.
            sendBroadcast(new Intent(RechargeActivity.ACTIVITY_DEAD_ACTION).setPackage(getPackageName())
                    .putExtra("code", String.valueOf(resp.errCode)));
        }
        finish();
    }
}
