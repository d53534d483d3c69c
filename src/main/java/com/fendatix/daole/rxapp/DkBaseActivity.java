/*
 * Base for every screen, run in a fixed order by onCreate. First setupContentView sets the layout,
 * then views are bound, then the presenter is attached, then EventBus registration happens if any
 * public method has @Subscribe, and finally the subclass's init is called. onDestroy undoes these
 * steps. It also holds the modal loading dialog and the optional double-press-to-exit check.
 */
package com.fendatix.daole.rxapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.utils.common.ToastUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every screen's base: lays out getLayoutId(), binds the views, attaches the presenter, registers
 * with EventBus when the screen subscribes to anything, then calls init.
 */
public abstract class DkBaseActivity extends AppCompatActivity {
    /**
     * Created by the subclass and attached in onCreate; it may be null, and a null presenter is
     * skipped when attaching and detaching.
     */
    protected BasePresenter presenter;
    private MaterialDialog loadingDialog;
    /**
     * Set by setEnableDoubleClickExitApplication and read in onBackPressed.
     */
    private boolean doubleClickExit;
    /**
     * Time of the last warning press in milliseconds. It starts at 0, so the first press always
     * warns.
     */
    private long lastBackPressed;
    /**
     * Remembers whether onCreate registered with EventBus, so onDestroy unregisters only in that
     * case.
     */
    private boolean subscriber;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected void init(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setupContentView();
        ButterKnife.bind(this);
        // The presenter is attached after binding, so a presenter may touch bound views as soon as
        // it is attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // This runs every time a screen is created. Only a screen with a @Subscribe method is
        // registered, because EventBus rejects a subscriber that has none.
        subscriber = hasSubscribeMethods();
        if (subscriber) {
            EventBusHelper.register(this);
        }
        // init runs last, when views, presenter and EventBus are all ready.
        init(savedInstanceState);
    }

    /**
     * Sets the layout; the LCE bases add the screen's own content here, before binding.
     */
    protected void setupContentView() {
        setContentView(getLayoutId());
    }

    private boolean hasSubscribeMethods() {
        // getMethods returns public methods only, including inherited ones, so a @Subscribe method
        // that is not public is not detected here.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public Toolbar initToolbar(String title) {
        // The layout must contain R.id.toolbar; otherwise the cast result is null and setTitle
        // fails.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    public Context getViewContext() {
        return this;
    }

    public void toastS(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * The LCE bases' error text: the message, if any, above load_error.
     */
    protected String loadErrorText(String message) {
        // With no message this gives load_error alone. With the message timeout it gives timeout,
        // a line break, and then load_error.
        return message == null ? getString(R.string.load_error) : message + "\n" + getString(R.string.load_error);
    }

    public void showModalLoading() {
        // The dialog is built on first use and reused afterwards. It cannot be cancelled, so only
        // closeModalLoading removes it.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        loadingDialog.show();
    }

    public void closeModalLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * When on, the first back press only warns and a second one within two seconds leaves.
     */
    public void setEnableDoubleClickExitApplication(boolean enable) {
        doubleClickExit = enable;
    }

    @Override
    public void onBackPressed() {
        // Example: with the check on and the last press at 0, a press at time T warns, because T
        // minus 0 is more than 2000. Another press at T plus 1500 is not more than 2000, so it
        // leaves the screen.
        if (doubleClickExit && System.currentTimeMillis() - lastBackPressed > 2000) {
            lastBackPressed = System.currentTimeMillis();
            toastS("再按一次退出" + getString(R.string.app_name));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left attached to a window that is closing.
        // After that, the steps from onCreate are undone.
        closeModalLoading();
        if (subscriber) {
            EventBusHelper.unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
