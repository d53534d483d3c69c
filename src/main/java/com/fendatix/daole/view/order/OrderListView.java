/*
 * LceeListView contract for OrderBean lists, plus a callback reporting an int load state.
 */
package com.fendatix.daole.view.order;

import com.fendatix.common.base.LceeListView;
import com.fendatix.daole.bean.OrderBean;

public interface OrderListView extends LceeListView<OrderBean> {

    void onLoadStateChanged(int state);
}
