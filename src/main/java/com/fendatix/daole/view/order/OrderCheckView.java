/*
 * LceView contract that also receives a BaseResult from onOrderSubmitted.
 */
package com.fendatix.daole.view.order;

import com.fendatix.common.base.LceView;
import com.fendatix.daole.bean.BaseResult;

public interface OrderCheckView extends LceView {

    void onOrderSubmitted(BaseResult result);
}
