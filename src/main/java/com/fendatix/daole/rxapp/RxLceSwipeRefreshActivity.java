/*
 * Wraps the screen's content in a SwipeRefreshLayout that calls loadData(true) on a pull.
 * showContent and showError stop the spinner before they switch views.
 */
package com.fendatix.daole.rxapp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * RxLceSimpleActivity whose content sits in a SwipeRefreshLayout: a pull reloads with loadData(true).
 */
public abstract class RxLceSwipeRefreshActivity extends RxLceSimpleActivity {
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected View wrapContent(View content) {
        // Built inside wrapContent, which runs during setupContentView before binding; this field
        // is set from then on.
        swipeRefreshLayout = new SwipeRefreshLayout(this);
        swipeRefreshLayout.addView(content);
        swipeRefreshLayout.setOnRefreshListener(() -> loadData(true));
        return swipeRefreshLayout;
    }

    @Override
    public void showContent() {
        // The spinner is stopped before switching views, so a finished pull does not leave it
        // running.
        swipeRefreshLayout.setRefreshing(false);
        super.showContent();
    }

    @Override
    public void showError(String message, boolean pull) {
        // The spinner is stopped even when the failure is shown only as a toast.
        swipeRefreshLayout.setRefreshing(false);
        super.showError(message, pull);
    }
}
