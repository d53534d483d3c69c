/*
 * Shows a fixed message that there are no free hours to exchange; it takes no extras and loads
 * nothing.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.fendatix.daole.rxapp.App;

/**
 * 积分兑换免费时长
 */
public class ExchangeFreeHoursActivity extends WalletTextActivity {
    public static Intent createIntent() {
        return new Intent(App.getAppContext(), ExchangeFreeHoursActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        show("兑换免费时长", "暂无可兑换的免费时长");
    }
}
