/*
 * Contract for the charging pile list screen: an LceeListView of ChargingPileBean plus two extra
 * callbacks.
 */
package com.fendatix.daole.view.charger;

import com.fendatix.common.base.LceeListView;
import com.fendatix.daole.bean.ChargingPileBean;

/**
 * 充电桩列表
 */
public interface ChargingPileListView extends LceeListView<ChargingPileBean> {
    void onStatusChanged(int tag);

    void refreshData();
}
