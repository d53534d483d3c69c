package com.fendatix.common.base;

import com.fendatix.daole.bean.BaseResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the Rx subscriptions made for it; detaching ends them.
 */
public class BasePresenter<V> {
    private V view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }

    public V getView() {
        return view;
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    protected <R> void subscribe(Observable<R> observable, Subscriber<R> subscriber) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Shows loading, then the content with data(result) as the screen's data, or the error.
     */
    protected <R extends BaseResult<?>> void loadContent(LceView view, Observable<R> observable, boolean pull, Func1<R, Object> data) {
        view.showLoading(pull);
        subscribe(observable, Subscribers.create(result -> {
            if (result.getSuccess()) {
                view.showContent();
                view.setData(data.call(result));
            } else {
                view.showError(result.getMessage(), pull);
            }
        }, e -> view.showError(e.getMessage(), pull)));
    }
}
