package com.fendatix.common.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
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
}
