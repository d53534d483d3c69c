/*
 * Binds MainActivity's toolbar, coordinator layout and nested scroll view. bind finds each view by
 * id, casts it to the field's type and stores it on the target, and unbind sets the same three
 * fields back to null.
 */
package com.fendatix.daole.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fendatix.daole.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the layout fails with the quoted field name
    // in its message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
  }
}
