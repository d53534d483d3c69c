/*
 * Base for a screen with one content area that switches between loading, content and error views.
 * setupContentView inflates the common layout, places the screen's content into it and hides that
 * content. Afterwards showLoading, showContent and showError set the three views' visibility. A
 * tap on the error view calls startLoading, which shows loading and then calls loadData(false).
 */
package com.fendatix.daole.rxapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendatix.common.base.LceView;
import com.fendatix.daole.R;

/**
 * A screen with a toolbar and one content area that shows loading, the content or an error.
 * The screen's createContentView() is placed into the common layout before the views are bound.
 */
public abstract class RxLceSimpleActivity extends DkBaseActivity implements LceView {
    protected View loadingView;
    protected TextView errorView;
    protected View contentView;

    public abstract View createContentView();

    public abstract void loadData(boolean pull);

    @Override
    public abstract void setData(Object data);

    @Override
    protected int getLayoutId() {
        return R.layout.common_lce;
    }

    @Override
    protected void setupContentView() {
        // The common layout has to be set first, because the views found below live in it.
        super.setupContentView();
        loadingView = findViewById(R.id.lce_loading);
        errorView = (TextView) findViewById(R.id.lce_error);
        // A tap on the error text retries a full load that is not a pull.
        errorView.setOnClickListener(v -> startLoading());
        // wrapContent lets a subclass wrap the content before it is added. The wrapper becomes
        // contentView, and it is the wrapper whose visibility changes.
        contentView = wrapContent(createContentView());
        ((FrameLayout) findViewById(R.id.lce_content)).addView(contentView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Content stays hidden until showContent is called.
        contentView.setVisibility(View.GONE);
    }

    /**
     * Hook that returns the view to insert; the default returns the content unchanged.
     */
    protected View wrapContent(View content) {
        return content;
    }

    /**
     * Shows loading and asks the screen for its data.
     */
    public void startLoading() {
        showLoading(false);
        loadData(false);
    }

    @Override
    public void showLoading(boolean pull) {
        // For a pull, the current views are left as they are, and the pull's own indicator shows
        // the progress instead.
        if (!pull) {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message, boolean pull) {
        loadingView.setVisibility(View.GONE);
        // If a pull fails while content is showing, only a toast is shown and the content stays on
        // screen. In every other case the full error view is shown.
        if (pull && contentView.getVisibility() == View.VISIBLE) {
            toastS(message);
            return;
        }
        errorView.setText(loadErrorText(message));
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }
}
