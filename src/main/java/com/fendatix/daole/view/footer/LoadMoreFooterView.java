package com.fendatix.daole.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The line under a paged list: loading the next page, a failed page (tap to retry), or the end.
 */
public class LoadMoreFooterView extends TextView {
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
        setText(status == Status.LOADING ? "加载中…" : status == Status.ERROR ? "加载失败，点击重试" : "没有更多了");
    }
}
