/*
 * Settings screen whose one action logs out: it clears the stored token, opens the main screen
 * with a logout extra and closes itself.
 */
package com.fendatix.daole.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.ui.activity.MainActivity;
import com.fendatix.daole.util.helper.CityUtil;

/**
 * 设置
 */
public class SettingActivity extends DkBaseActivity {

    public static Intent createIntent() {
        return new Intent(App.getAppContext(), SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("设置").setNavigationOnClickListener(v -> finish());
        findViewById(R.id.setting_logout).setOnClickListener(v -> logout());
    }

    /**
     * 退出登录：清除令牌，回到主界面
     */
    private void logout() {
        // The token is overwritten with an empty value before the main screen is launched.
        CityUtil.setToken("");
        startActivity(MainActivity.createIntent().putExtra("logout", "logout"));
        // Finishing removes settings from the back stack, so going back from the main screen does
        // not return here.
        finish();
    }
}
