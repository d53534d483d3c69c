/*
 * LceeListView contract for OrderBean lists with an extra int load-state callback.
 */
package com.fendatix.daole.view.operation;

import com.fendatix.common.base.LceeListView;
import com.fendatix.daole.bean.OrderBean;

public interface OperationableOrderListView extends LceeListView<OrderBean> {

    void onLoadStateChanged(int state);
}
