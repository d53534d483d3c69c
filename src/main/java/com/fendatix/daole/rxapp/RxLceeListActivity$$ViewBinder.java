/*
 * Copies views from an inflated layout into the RxLceeListActivity fields by id, and clears them
 * again. bind runs once per layout. It fetches each id with findRequiredView and, where the field
 * is narrower than View, casts it with castView. unbind nulls the same eight fields so the
 * activity drops its references.
 */
package com.fendatix.daole.rxapp;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;

import com.fendatix.daole.R;

/**
 * Binds the list views every RxLceeListActivity layout holds; the screens' own binders extend it.
 */
public class RxLceeListActivity$$ViewBinder<T extends RxLceeListActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is missing, and the quoted field name is the
   * label that failure reports. Three fields (content, loading and empty) take the plain View.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lcee_content, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.lcee_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.lcee_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lcee_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.lcee_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.lcee_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.lcee_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.lcee_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.lcee_empty, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.lcee_empty_image, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.lcee_empty_image, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.lcee_empty_message, "field 'emptyMessageView'");
    target.emptyMessageView = finder.castView(view, R.id.lcee_empty_message, "field 'emptyMessageView'");
  }

  /**
   * Must mirror bind: a field bound there but not nulled here would keep its view alive after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.contentView = null;
    target.recyclerView = null;
    target.loadMoreFooterView = null;
    target.loadingView = null;
    target.errorView = null;
    target.emptyView = null;
    target.emptyImageView = null;
    target.emptyMessageView = null;
  }
}
