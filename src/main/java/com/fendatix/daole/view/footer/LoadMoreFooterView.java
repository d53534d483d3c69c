/*
 * A centred TextView driven by a three-state Status; it starts as GONE, so it takes no space until
 * a state is set.
 */
package com.fendatix.daole.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fendatix.daole.R;

/**
 * The line under a paged list: loading the next page, or the end.
 */
public class LoadMoreFooterView extends TextView {
    public enum Status {
        GONE, LOADING, THE_END
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
        // Only LOADING uses the string resource; GONE and THE_END both set the end text, which
        // stays hidden for GONE.
        setText(status == Status.LOADING ? getContext().getString(R.string.loading) : "没有更多了");
    }
}
