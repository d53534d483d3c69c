/*
 * Loads help text of the kind given by the "type" extra and lays it out as title and body pairs.
 * init sets up the base screen, then calls startLoading. loadData requests helpInfo on an io
 * thread and, back on the main thread, either fills the container through setData and shows
 * content, or shows an error. setData relies on the sections container kept by createContentView.
 */
package com.fendatix.daole.ui.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.MainApi;
import com.fendatix.daole.bean.UsingHelpBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceSimpleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 使用帮助/规则：按类型从服务器读取帮助文字
 */
public class UsingHelpActivity extends RxLceSimpleActivity {
    private LinearLayout sections;

    public static Intent createIntent(int type) {
        Intent intent = new Intent(App.getAppContext(), UsingHelpActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.content_using_help, null);
        sections = (LinearLayout) view.findViewById(R.id.help_sections);
        return view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("使用帮助").setNavigationOnClickListener(v -> finish());
        startLoading();
    }

    @Override
    public void loadData(boolean pull) {
        ManagerFactory.getFactory().getManager(MainApi.class)
                .helpInfo(ApiEndpoints.buildParams("{\"type\":" + getIntent().getIntExtra("type", 0) + "}"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success without data counts as an error, shown with the server's message.
                    if (result.getSuccess() && result.getData() != null) {
                        setData(result.getData());
                        showContent();
                    } else {
                        showError(result.getMessage(), pull);
                    }
                }, e -> showError("加载失败，请重试", pull));
    }

    @Override
    public void setData(Object data) {
        UsingHelpBean bean = (UsingHelpBean) data;
        // Cleared first so a reload replaces the sections instead of appending a second copy.
        sections.removeAllViews();
        // At most three sections, in a fixed order; any part the server leaves null is skipped.
        if (bean.getHelp() != null) {
            addSection(bean.getHelp().getTitle(), bean.getHelp().getContent());
        }
        if (bean.getLicenagmt() != null) {
            addSection(bean.getLicenagmt().getTitle(), bean.getLicenagmt().getContent());
        }
        if (bean.getProblem() != null) {
            addSection(bean.getProblem().getTitle(), bean.getProblem().getContent());
        }
    }

    private void addSection(String title, String content) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        // Text size is in sp; the padding below is in pixels.
        titleView.setTextSize(18);
        titleView.setTextColor(getResources().getColor(R.color.text_primary));
        titleView.setPadding(0, 16, 0, 8);
        sections.addView(titleView);
        TextView contentView = new TextView(this);
        contentView.setText(content);
        contentView.setTextColor(getResources().getColor(R.color.text_secondary));
        sections.addView(contentView);
    }
}
