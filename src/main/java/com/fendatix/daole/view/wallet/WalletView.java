/*
 * LceView contract that shows a WalletInfoBean and receives refund results, with the request code
 * passed back alongside the BaseResult so the caller can tell requests apart.
 */
package com.fendatix.daole.view.wallet;

import com.fendatix.common.base.LceView;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ReturnMoneyInfoBean;
import com.fendatix.daole.bean.WalletInfoBean;

public interface WalletView extends LceView {
    void showWalletInfo(WalletInfoBean walletInfoBean);

    void onRefundResult(int requestCode, BaseResult<ReturnMoneyInfoBean> result);
}
