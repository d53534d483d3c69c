package com.fendatix.daole.view.wallet;

import com.fendatix.common.base.LceeListView;

/**
 * Raw LceeListView: the screen extends the raw RxLceeListActivity; its items are PointsBeans.
 */
public interface PointsView extends LceeListView {
    void onPageLoaded(int state);
}
