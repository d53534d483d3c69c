package com.fendatix.daole.view.wallet;

import com.fendatix.common.base.LceeListView;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ReturnMoneyInfoBean;

/**
 * Raw LceeListView: the screen extends the raw RxLceeListActivity; its items are ReturnMoneyListBeans.
 */
public interface ReturnMoneyView extends LceeListView {
    void onRefundInfo(ReturnMoneyInfoBean info);

    void onApplyRefundSuccess(ReturnMoneyInfoBean info);

    void onCancelRefund(BaseResult result);

    void showMessage(String message);

    void onStatusChanged(int status);
}
