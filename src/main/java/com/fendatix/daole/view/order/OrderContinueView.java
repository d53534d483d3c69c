/*
 * LceView contract with two callbacks: a TimeBarBean and a boolean result.
 */
package com.fendatix.daole.view.order;

import com.fendatix.common.base.LceView;
import com.fendatix.daole.bean.TimeBarBean;

public interface OrderContinueView extends LceView {

    void onTimeBarReceived(TimeBarBean data);

    void onContinueResult(boolean data);
}
