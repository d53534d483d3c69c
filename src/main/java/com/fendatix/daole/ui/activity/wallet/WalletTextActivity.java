/*
 * Base for the simple wallet screens: it fixes the shared layout, uses no presenter, and offers
 * show() to set the toolbar title and the text.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.widget.TextView;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.DkBaseActivity;

/**
 * A plain wallet screen: a toolbar title and the text it is handed.
 */
abstract class WalletTextActivity extends DkBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_item;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Subclasses call this from init after super.init, once the layout is in place; the toolbar's
     * back arrow closes the screen.
     */
    protected void show(String title, String text) {
        initToolbar(title).setNavigationOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
