/*
 * Callbacks for one operation's outcome: a BaseResult, or the Throwable when it fails.
 */
package com.fendatix.daole.view.order;

import com.fendatix.daole.bean.BaseResult;

public interface OrderOperationView {

    void handleOperateResult(BaseResult result);

    void handleOperateError(Throwable e);
}
