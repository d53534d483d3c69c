/*
 * Lists charging piles near a location passed in the intent, page by page, with a sort popup and a
 * filter popup above the list. Every load goes through loadData, which builds the request from the
 * current page, the fixed page size and host, the supplier filter string and the charge type, and
 * hands it to ChargingPileListPresenter. The filter popup reads and writes the same "supplier" and
 * "type" cache keys that init reads, so a filter applied here is also the starting filter next
 * time. Applying a filter resets paging and schedules a delayed pull-to-refresh reload on
 * uiHandler, which onDestroy clears.
 */
package com.fendatix.daole.ui.activity.charger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.ChargingPileBean;
import com.fendatix.daole.presenter.charger.ChargingPileListPresenter;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.ui.adapter.ChargingPileAdapter;
import com.fendatix.daole.util.helper.CacheUtil;
import com.fendatix.daole.utils.common.DensityUtil;
import com.fendatix.daole.view.charger.ChargingPileListView;
import com.fendatix.daole.view.footer.LoadMoreFooterView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargingPileListActivity
    extends RxLceeListActivity<ChargingPileBean>
    implements ChargingPileListView, View.OnClickListener {
  @Bind(R.id.id_charging_pile_list_order) TextView mOrder;
  @Bind(R.id.id_charging_pile_list_choose) TextView mChoose;
  @Bind(R.id.id_rl_top) RelativeLayout mRlTop;

  /**
   * Read from the intent extras, 0.0 each when an extra is missing; both feed the request's
   * location and the detail screen.
   */
  private double curLat;
  private double curLng;
  private LatLng curLocation;

  /**
   * Views of the filter popup, looked up again each time it opens, so resetCheckBoxes and
   * applyFilter read the views of the popup opened last.
   */
  private CheckBox cbSupplierGj, cbSupplierTld, cbSupplierWm;
  private CheckBox cbChargeQuick, cbChargeSlow;
  private Button btnFilterReset, btnFilterSure;
  /**
   * Ten items per page; host is sent unchanged in every request.
   */
  private int pageSize = 10, host = 21;
  /**
   * Comma-separated supplier codes; empty means the suppliers key is left out of the request.
   */
  private String supplierFilter = "";
  /**
   * 0 for slow only, 1 for quick only, 2 for both or neither, as applyFilter maps the two charge
   * boxes; 2 is also the default.
   */
  int chargeType = 2;
  /**
   * Created with the activity, so it posts to the main thread's looper; here it only carries the
   * delayed reload from applyFilter.
   */
  private Handler uiHandler = new Handler();

  /**
   * Assigned only in createAdapter; init calls setCurrentLocation on it, so createAdapter must
   * have run before init reaches that line.
   */
  ChargingPileAdapter adapter;

  /**
   * Only the coordinates travel in the intent; init reads them back under the same "curLat" and
   * "curLng" keys.
   */
  public static Intent newIntent(LatLng gps) {
    Intent intent = new Intent(App.getInstance(), ChargingPileListActivity.class);
    intent.putExtra("curLat", gps.latitude);
    intent.putExtra("curLng", gps.longitude);
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_charging_pile_list;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initToolbar("充电桩列表").setNavigationOnClickListener(v -> finish());

    curLat = getIntent().getDoubleExtra("curLat", 0.0);
    curLng = getIntent().getDoubleExtra("curLng", 0.0);
    // Example: extras 31.2 and 121.5 give LatLng(31.2, 121.5); with no extras it is (0, 0).
    curLocation = new LatLng(curLat, curLng);
    adapter.setCurrentLocation(curLocation);
    // A filter saved earlier (here or on the pile screens) applies from the first load.
    supplierFilter = (String) CacheUtil.get(App.getInstance(), "supplier", "");
    // The cached value is cast straight to Integer, so the "type" key must hold an Integer, which
    // is what applyFilter stores.
    chargeType = (Integer) CacheUtil.get(App.getInstance(), "type", Integer.valueOf(2));

    // Initial load, sent without the pull-to-refresh flag.
    refreshData();
  }

  @Override
  protected ChargingPileListPresenter createPresenter() {
    return new ChargingPileListPresenter();
  }

  @Override
  public void onItemClick(View view, int viewType, int position) {
    super.onItemClick(view, viewType, position);
    // The item is taken from listAdapter at the clicked position, and the current coordinates go
    // along to the detail screen.
    startActivity(ChargingPileDetailActivity.newIntent(listAdapter.getItem(position), curLat, curLng));
  }

  @Override
  public void onStatusChanged(int tag) {
    setLoadState(tag);
  }

  @Override
  public void refreshData() {
    // Passes pullToRefresh false; reloadData is the variant that passes true.
    loadData(false);
  }

  @Override
  public SuperAdapter createAdapter(List data) {
    adapter = new ChargingPileAdapter(getViewContext(), data, R.layout.item_for_charging_pile_list);
    return adapter;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_charging_pile_list, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item does the same thing: report RESULT_OK to the caller and close; returning
    // true marks the event handled.
    setResult(Activity.RESULT_OK);
    finish();
    return true;
  }

  @Override
  public int getEmptyImage() {
    return R.mipmap.ic_no_order;
  }

  @Override
  public String getEmptyMessage() {
    return "暂无充电桩数据";
  }

  final void reloadData() {
    loadData(true);
  }

  /**
   * Handler for the sort popup's row: closes the popup, labels the sort, resets list state and
   * loads again without the refresh flag.
   */
  final void sortByDistance(PopupWindow mPopupWindowone, View v) {
    mPopupWindowone.dismiss();
    mOrder.setText("按距离");
    // Replaces mOrder's layout params entirely with 67 by 50 dp, vertically centred, 65 dp left
    // margin; any other rules from the layout file are dropped.
    RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 67), DensityUtil.dp2px(this, 50));
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.setMargins(DensityUtil.dp2px(this,65), 0, 0, 0);
    mOrder.setLayoutParams(params);
    // Reset comes before loadData so the request built next sees the reset list state.
    resetListState();
    loadData(false);
  }

  @Override
  public void loadData(boolean pullToRefresh) {
    ((ChargingPileListPresenter) presenter).loadChargingPiles(pullToRefresh, buildRequestParams());
  }

  /**
   * Collects the request fields into a map, serializes it to JSON with Gson and returns what
   * ApiEndpoints.buildParams makes of that string. Example: pageNo 0, supplierFilter "252",
   * chargeType 1 at lat 31.2, lng 121.5 gives pageNo 0, pageSize 10, host 21, suppliers "252",
   * location "121.5,31.2", type 1 before serialization.
   */
  private Map<String, Object> buildRequestParams() {
    Map<String, Object> requestParams = new HashMap<>();
    requestParams.put("pageNo", pageNo);
    requestParams.put("pageSize", pageSize);
    requestParams.put("host", host);
    // An empty filter omits the key instead of sending an empty value.
    if (!supplierFilter.equals("")) {
      requestParams.put("suppliers", supplierFilter);
    }
    // The server expects "longitude,latitude"
    requestParams.put("location", curLng + "," + curLat);
    requestParams.put("type", chargeType);
    return ApiEndpoints.buildParams(new Gson().toJson(requestParams));
  }

  /**
   * Puts the drawable at the right end of mOrder. setCompoundDrawables draws with the drawable's
   * own bounds, so they are set to its minimum size first; with empty bounds nothing would show.
   */
  private void setOrderIcon(int drawableId) {
    Drawable drawable = getResources().getDrawable(drawableId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    mOrder.setCompoundDrawables(null, null, drawable, null);
  }

  /**
   * Same as setOrderIcon, applied to mChoose.
   */
  private void setChooseIcon(int drawableId) {
    Drawable drawable = getResources().getDrawable(drawableId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    mChoose.setCompoundDrawables(null, null, drawable, null);
  }

  /**
   * Dismiss handler of the sort popup; swaps the up chevron back to down.
   */
  final void restoreOrderIcon() {
    setOrderIcon(R.mipmap.chevron_down);
  }

  @OnClick({ R.id.id_charging_pile_list_order, R.id.id_charging_pile_list_choose }) @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.id_charging_pile_list_order: {
        final View view1 =
            LayoutInflater.from(this).inflate(R.layout.item_for_charging_pile_list_order, null);
        // Full-screen popup; its empty area closes it, and setFocusable(true) below lets it take
        // key input such as back.
        PopupWindow mPopupWindowone =
            new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                false);
        mPopupWindowone.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        mPopupWindowone.setOutsideTouchable(true);
        mPopupWindowone.setFocusable(true);
        mPopupWindowone.setAnimationStyle(R.style.charging_pile_list_pop_anim_style);
        mPopupWindowone.showAsDropDown(mOrder);
        // The icon flips to the up chevron while the popup is shown; the dismiss listener restores
        // it whichever way the popup closes.
        setOrderIcon(R.mipmap.chevron_upp);

        View view2 = view1.findViewById(R.id.id_charge_pile_order_item_empty);
        RelativeLayout rlOne = (RelativeLayout) view1.findViewById(R.id.id_charge_pile_order_item_one);

        view2.setOnClickListener(v -> dismissWindow(mPopupWindowone, v));
        rlOne.setOnClickListener(v -> sortByDistance(mPopupWindowone, v));

        mPopupWindowone.setOnDismissListener(() -> restoreOrderIcon());
      }
      break;
      case R.id.id_charging_pile_list_choose: {
        final View view1 =
            LayoutInflater.from(this).inflate(R.layout.item_for_charging_pile_list_choose, null);
        cbSupplierGj = (CheckBox) view1.findViewById(R.id.id_charge_pile_choose_item_one_gj);
        cbSupplierTld = (CheckBox) view1.findViewById(R.id.id_charge_pile_choose_item_one_tld);
        cbSupplierWm = (CheckBox) view1.findViewById(R.id.id_charge_pile_choose_item_one_wm);
        cbChargeQuick = (CheckBox) view1.findViewById(R.id.id_charge_pile_choose_item_two_quick);
        cbChargeSlow = (CheckBox) view1.findViewById(R.id.id_charge_pile_choose_item_two_slow);
        btnFilterReset = (Button) view1.findViewById(R.id.id_charge_pile_choose_item_thr_reset);
        btnFilterSure = (Button) view1.findViewById(R.id.id_charge_pile_choose_item_thr_sure);
        // Reset clicks come back into this onClick and land in the reset case below.
        btnFilterReset.setOnClickListener(this);

        final PopupWindow mPopupWindowone =
            new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                false);
        mPopupWindowone.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindowone.setOutsideTouchable(true);
        View view2 = view1.findViewById(R.id.id_charge_pile_choose_item_empty);
        view2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mPopupWindowone.dismiss();
          }
        });

        mPopupWindowone.setFocusable(true);
        mPopupWindowone.setAnimationStyle(R.style.charging_pile_list_pop_anim_style);

        // Restore the last saved filter
        String supplier = (String) CacheUtil.get(App.getInstance(), "supplier", "");
        int type = (Integer) CacheUtil.get(App.getInstance(), "type", Integer.valueOf(2));
        // Only the seven strings applyFilter can save are recognised; any other non-empty value
        // leaves the three boxes as the layout inflated them, and an empty value shows all three
        // checked. Example: "252,253" checks Gj and Wm only.
        if (!TextUtils.isEmpty(supplier)) {
          if (supplier.equals("252")) {
            cbSupplierGj.setChecked(true);
            cbSupplierTld.setChecked(false);
            cbSupplierWm.setChecked(false);
          } else if (supplier.equals("249")) {
            cbSupplierGj.setChecked(false);
            cbSupplierTld.setChecked(true);
            cbSupplierWm.setChecked(false);
          } else if (supplier.equals("253")) {
            cbSupplierGj.setChecked(false);
            cbSupplierTld.setChecked(false);
            cbSupplierWm.setChecked(true);
          } else if (supplier.equals("252,253")) {
            cbSupplierGj.setChecked(true);
            cbSupplierTld.setChecked(false);
            cbSupplierWm.setChecked(true);
          } else if (supplier.equals("252,249")) {
            cbSupplierGj.setChecked(true);
            cbSupplierTld.setChecked(true);
            cbSupplierWm.setChecked(false);
          } else if (supplier.equals("249,253")) {
            cbSupplierGj.setChecked(false);
            cbSupplierTld.setChecked(true);
            cbSupplierWm.setChecked(true);
          } else if (supplier.equals("249,253,252")) {
            cbSupplierGj.setChecked(true);
            cbSupplierTld.setChecked(true);
            cbSupplierWm.setChecked(true);
          }
        } else {
          cbSupplierGj.setChecked(true);
          cbSupplierTld.setChecked(true);
          cbSupplierWm.setChecked(true);
        }

        // 0 checks slow only, 1 quick only; 2 or any other value checks both.
        if (type == 0) {
          cbChargeSlow.setChecked(true);
          cbChargeQuick.setChecked(false);
        } else if (type == 1) {
          cbChargeSlow.setChecked(false);
          cbChargeQuick.setChecked(true);
        } else {
          cbChargeSlow.setChecked(true);
          cbChargeQuick.setChecked(true);
        }
        mPopupWindowone.showAsDropDown(mChoose);
        setChooseIcon(R.mipmap.chevron_upp);

        // Confirm and dismiss listeners are attached after showing; confirm passes this popup to
        // applyFilter.
        btnFilterSure.setOnClickListener(v -> applyFilter(mPopupWindowone, v));
        mPopupWindowone.setOnDismissListener(() -> restoreChooseIcon());
      }
      break;
      case R.id.id_charge_pile_choose_item_thr_reset: {
        // Clears all five boxes without closing the popup or loading; applying afterwards yields
        // an empty supplier filter and chargeType 2.
        resetCheckBoxes();
        break;
      }
    }
  }

  private void resetCheckBoxes() {
    cbSupplierGj.setChecked(false);
    cbSupplierTld.setChecked(false);
    cbSupplierWm.setChecked(false);
    cbChargeQuick.setChecked(false);
    cbChargeSlow.setChecked(false);
  }

  final void restoreChooseIcon() {
    setChooseIcon(R.mipmap.chevron_down);
  }

  /**
   * Used by the sort popup's empty area; closes only the given popup.
   */
  static void dismissWindow(PopupWindow mPopupWindowone, View v) {
    mPopupWindowone.dismiss();
  }

  /**
   * Turns the filter boxes into supplierFilter and chargeType, saves both, and schedules a reload.
   * The supplier checks run in order and later matches overwrite earlier ones: with all three
   * checked, the single-box lines set "252", "249", "253" in turn before the last line sets
   * "249,253,252".
   */
  final void applyFilter(PopupWindow mPopupWindowone, View v) {
    mPopupWindowone.dismiss();
    if (cbSupplierGj.isChecked()) supplierFilter = "252";
    if (cbSupplierTld.isChecked()) supplierFilter = "249";
    if (cbSupplierWm.isChecked()) supplierFilter = "253";
    if (cbSupplierGj.isChecked() && cbSupplierWm.isChecked() && !cbSupplierTld.isChecked()) supplierFilter = "252,253";
    if (cbSupplierGj.isChecked() && !cbSupplierWm.isChecked() && cbSupplierTld.isChecked()) supplierFilter = "252,249";
    if (!cbSupplierGj.isChecked() && cbSupplierWm.isChecked() && cbSupplierTld.isChecked()) supplierFilter = "249,253";
    // No supplier checked clears the filter, so the request then has no suppliers key.
    if (!cbSupplierGj.isChecked() && !cbSupplierWm.isChecked() && !cbSupplierTld.isChecked()) supplierFilter = "";
    if (cbSupplierGj.isChecked() && cbSupplierWm.isChecked() && cbSupplierTld.isChecked()) supplierFilter = "249,253,252";

    // Example: quick only gives 1, slow only 0; both or neither end at 2 through the last two
    // lines.
    if (cbChargeQuick.isChecked()) chargeType = 1;
    if (cbChargeSlow.isChecked()) chargeType = 0;
    if (cbChargeQuick.isChecked() && cbChargeSlow.isChecked()) chargeType = 2;
    if (!cbChargeQuick.isChecked() && !cbChargeSlow.isChecked()) chargeType = 2;

    // Saved under the keys that init and the filter popup read back.
    CacheUtil.put(App.getInstance(), "supplier", supplierFilter);
    CacheUtil.put(App.getInstance(), "type", Integer.valueOf(chargeType));
    ((SwipeRefreshLayout) contentView).setRefreshing(true);
    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    // pageNo is reset here, before the delayed reload reads it in buildRequestParams.
    pageNo = 0;
    // The reload runs 1000 ms later through uiHandler with pullToRefresh true; onDestroy removes
    // it if the screen closes first.
    uiHandler.postDelayed(() -> reloadData(), 1000);
  }

  @Override
  protected void onDestroy() {
    // A reload still pending from applyFilter is dropped with the screen.
    uiHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
