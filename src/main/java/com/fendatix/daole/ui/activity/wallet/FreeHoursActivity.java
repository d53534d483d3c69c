/*
 * Shows the available free hours, passed in as a string extra and followed by the hour unit.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.fendatix.daole.rxapp.App;

/**
 * 免费时长
 */
public class FreeHoursActivity extends WalletTextActivity {
    public static Intent createIntent(String hours) {
        return new Intent(App.getAppContext(), FreeHoursActivity.class).putExtra("hours", hours);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The hours text is shown unchanged, so "3" appears as 3小时.
        show("免费时长", "可用免费时长：" + getIntent().getStringExtra("hours") + "小时");
    }
}
