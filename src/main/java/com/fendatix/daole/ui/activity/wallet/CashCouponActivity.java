/*
 * Shows the cash coupon total and the available balance, both passed in as string extras and
 * displayed in yuan.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.fendatix.daole.rxapp.App;

/**
 * 现金券
 */
public class CashCouponActivity extends WalletTextActivity {
    public static Intent createIntent(String couponTotal, String available) {
        Intent intent = new Intent(App.getAppContext(), CashCouponActivity.class);
        intent.putExtra("couponTotal", couponTotal);
        intent.putExtra("available", available);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Values appear as given, without formatting; a missing extra is concatenated as the word
        // null.
        show("现金券", "现金券总额：" + getIntent().getStringExtra("couponTotal") + "元\n余额账户："
                + getIntent().getStringExtra("available") + "元");
    }
}
