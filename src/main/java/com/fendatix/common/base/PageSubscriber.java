/*
 * Turns one page response into a call on a LceeListView: success shows the page's data, while a
 * failed result or an error shows a message, and the refresh flag passes through unchanged.
 */
package com.fendatix.common.base;

import com.fendatix.daole.bean.BaseResult;

import java.util.List;

import rx.Subscriber;

/**
 * 把一页结果交给列表页，各分页列表共用
 */
public class PageSubscriber<T> extends Subscriber<BaseResult<List<T>>> {
    private final LceeListView<T> view;
    private final boolean refresh;

    public PageSubscriber(LceeListView<T> view, boolean refresh) {
        this.view = view;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Every error shows the same fixed text; the exception's own message is dropped.
        view.showPageError("网络异常，请稍后重试", refresh);
    }

    @Override
    public void onNext(BaseResult<List<T>> result) {
        if (result.getSuccess()) {
            view.showPage(result.getData(), refresh);
        } else {
            view.showPageError(result.getMessage(), refresh);
        }
    }
}
