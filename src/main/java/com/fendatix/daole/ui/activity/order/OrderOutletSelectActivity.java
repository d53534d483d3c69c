/*
 * Lets the user pick a rental area and then an outlet on two linked wheels, each topped by an "不限"
 * entry whose id is -1. The host, area and outlet ids come from the intent, and area data for the
 * host is loaded through AreaOutletsPresenter and shown by showAreas. Picking an area rebuilds the
 * outlet wheel, and picking an outlet fills or hides the info panel. Confirming posts an
 * OutletSelectedEvent with the current choice and closes the screen.
 */
package com.fendatix.daole.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.java.IntegerUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.AreaOutletsBean;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.OutletsBean;
import com.fendatix.daole.event.OutletSelectedEvent;
import com.fendatix.daole.presenter.common.AreaOutletsPresenter;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceSimpleActivity;
import com.fendatix.daole.widget.BaseWheelView;
import com.fendatix.daole.widget.PickerItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单-选择租车网点.
 */
public class OrderOutletSelectActivity extends RxLceSimpleActivity {

    @Bind(R.id.wheel_view_area)   BaseWheelView wheelViewArea;
    @Bind(R.id.wheel_view_outlet) BaseWheelView wheelViewOutlet;
    @Bind(R.id.outlet_wrap)       LinearLayout  outletWrap;
    @Bind(R.id.outlet_address)    TextView      outletAddress;
    @Bind(R.id.outlet_details)    TextView      outletDetails;
    @Bind(R.id.outlet_doorTime)   TextView      outletDoorTime;
    @Bind(R.id.outlet_space)      TextView      outletSpace;
    private int hostId;
    private int areaId;
    private int outletId;
    private String areaName;
    private String outletName;
    /**
     * True until the area listener first runs. That first run restores the outlet id from the
     * intent; later area changes reset the outlet wheel to "不限".
     */
    private boolean firstLoad = true;

    public static Intent newIntent(int hostId, int areaId, int outletId) {

        Intent intent = new Intent(App.getInstance(), OrderOutletSelectActivity.class);
        intent.putExtra("extra_host_id", hostId);
        intent.putExtra("extra_area_id", areaId);
        intent.putExtra("extra_outlet_id", outletId);
        return intent;
    }

    /**
     * 返回按钮点击
     */
    void onBackClick(View view) {

        finish();
    }

    /**
     * 菜单确认按钮点击
     */
    boolean onConfirmMenuClick(MenuItem item) {

        if (item.getItemId() == R.id.menu_confirm) {
            // Any item click is consumed, but only the confirm item posts the event; the names are
            // still null if no wheel selection has happened yet.
            EventBusHelper.post(new OutletSelectedEvent(areaName, outletName, areaId, outletId));
            finish();
        }
        return true;
    }

    @Override
    public View createContentView() {

        return getLayoutInflater().inflate(R.layout.content_order_outlet_select, null);
    }

    @Override
    public void loadData(boolean isPull) {

        ((AreaOutletsPresenter) presenter).load(isPull, buildOutletRequestParams());
    }

    @Override
    public void setData(Object data) {

        // Unchecked cast: the presenter's data is taken to be a BaseResult wrapping a list of
        // areas.
        showAreas((BaseResult<List<AreaOutletsBean>>) data);
    }

    public void showAreas(BaseResult<List<AreaOutletsBean>> data) {

        // 增加伪数据 选择"不限"
        AreaOutletsBean tmp = new AreaOutletsBean();
        tmp.setId(-1);
        tmp.setName("不限");
        tmp.setOutlets(new ArrayList<OutletsBean>());// 空网点列表
        List<AreaOutletsBean> areas = data.getData();
        // The placeholder is inserted into the result's own list, so setItems gets the areas with
        // "不限" first, e.g. [A, B] becomes [不限, A, B].
        areas.add(0, tmp);// 不限地区被添加在数据源的头部

        wheelViewArea.setItems(areas);
        // The area id is passed in text form, e.g. -1 becomes "-1", the same id the placeholder
        // carries.
        wheelViewArea.setSelection(String.valueOf(areaId));
        wheelViewArea.refresh();// 刷新地区选择轮盘
    }

    public void showOutletInfo(@NonNull OutletsBean bean) {

        if (bean != null) {
            // An id of -1 marks the "不限" outlet, which has no address or hours to show, so the
            // panel is hidden.
            if (bean.getId() == -1) {// 若网点为不限
                outletWrap.setVisibility(View.GONE);// 隐藏网点信息栏
            } else {
                outletWrap.setVisibility(View.VISIBLE);// 网点信息栏显示
                // 更新网点信息栏 网点地址，库存情况，营业时间，其他信息
                outletAddress.setText(bean.getAddress());
                outletSpace.setText(bean.getSpace());
                outletDoorTime.setText(bean.getDoorTime());
                outletDetails.setText(bean.getDetails());
            }
        }
    }

    protected AreaOutletsPresenter newPresenter() {

        return new AreaOutletsPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        super.init(savedInstanceState);
        Toolbar toolbar = initToolbar("选择网点");
        toolbar.setNavigationOnClickListener(OrderOutletSelectClickListener.newInstance(this));
        toolbar.setOnMenuItemClickListener(OrderOutletSelectMenuListener.newInstance(this));
        // Wheel listeners are registered and extras read before startLoading. The request uses
        // hostId, showAreas selects by areaId, and the first area selection uses outletId.
        setupWheelListeners();
        readIntentExtras();
        startLoading();
    }

    /**
     * 设置轮盘选择监听
     */
    private void setupWheelListeners() {

        wheelViewArea.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, PickerItem item) {

                super.onSelected(selectedIndex, item);
                areaId = IntegerUtils.getInteger(item.getValue(), -1);
                areaName = item.getText();
                // Items on this wheel are the AreaOutletsBean objects given by showAreas, so the
                // cast holds.
                AreaOutletsBean areaOutletsBean = (AreaOutletsBean) item;
                OutletsBean unlimitedOutlet = createUnlimitedOutlet();
                List<OutletsBean> outletItems = new ArrayList<>();
                // An area whose outlet list is null or empty, such as the placeholder, ends with
                // just [不限].
                if (areaOutletsBean.getOutlets() != null) {
                    // Collections.copy needs a destination at least as long as the source, so the
                    // list is first filled with one null per outlet. Copying keeps the area's own
                    // list free of the inserted "不限": three outlets give [null, null, null], then
                    // [a, b, c], then [不限, a, b, c].
                    Collections.addAll(outletItems, new OutletsBean[areaOutletsBean.getOutlets().size()]);
                    Collections.copy(outletItems, areaOutletsBean.getOutlets());
                }
                outletItems.add(0, unlimitedOutlet);// 不限网点被添加在数据源的头部
                // 更新下方网点选择轮盘列表
                wheelViewOutlet.setItems(outletItems);
                // 首次加载网点选择轮盘时，填充传入的网点选中项
                if (firstLoad) {
                    wheelViewOutlet.setSelection(String.valueOf(outletId));
                    firstLoad = false;
                } else {
                    // 否则默认选中第一个"不限"
                    wheelViewOutlet.setSelection(0);
                }
                // 刷新网点选择轮盘
                wheelViewOutlet.refresh();
            }
        });

        wheelViewOutlet.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, PickerItem item) {

                super.onSelected(selectedIndex, item);
                outletId = IntegerUtils.getInteger(item.getValue(), -1);
                outletName = item.getText();
                // The cast holds because this wheel's items come only from the area listener's
                // list.
                showOutletInfo((OutletsBean) item);// 填充或隐藏网点信息
            }
        });
    }

    private void readIntentExtras() {

        // Missing extras default to host 1 and to -1 for area and outlet, which is the "不限" id.
        hostId = getIntent().getIntExtra("extra_host_id", 1);
        areaId = getIntent().getIntExtra("extra_area_id", -1);// 地区Id
        outletId = getIntent().getIntExtra("extra_outlet_id", -1);// 网点Id
    }

    /**
     * 创建"不限"网点对象
     */
    @NonNull
    private OutletsBean createUnlimitedOutlet() {

        OutletsBean unlimitedOutlet = new OutletsBean();
        unlimitedOutlet.setId(-1);// 默认标识为 -1
        unlimitedOutlet.setName("不限");// 默认名字"不限"
        return unlimitedOutlet;
    }

    /**
     * 构建网络请求地区网点参数
     */
    private Map<String, Object> buildOutletRequestParams() {

        Map<String, Object> pairs = new HashMap<>();
        pairs.put("hostId", hostId);
        // The request body is JSON holding only the host id, e.g. {"hostId":1}.
        return ApiEndpoints.areaOutletsParams(new Gson().toJson(pairs));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Supplies the confirm item whose id onConfirmMenuClick checks.
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

}
