/*
 * Shows one pile passed as a parcel, together with the coordinates that distances are measured
 * from. init reads the extras and fills the text views through showPile. The refresh button
 * reloads the pile by id on an io thread and redraws it on the main thread, while the origin stays
 * as passed in. The supplier button opens the shared supplier popup, whose choices are saved
 * through onPopupDismiss.
 */
package com.fendatix.daole.ui.activity.charger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.ChargerApi;
import com.fendatix.daole.bean.ChargingPileBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充电桩详情: the pile and its distance from the list's origin; it can be reloaded from the server.
 */
public class ChargingPileDetailActivity extends DkBaseActivity {
  /**
   * Replaced by a successful refresh; showPile reads from here on every call.
   */
  private ChargingPileBean pile;
  private double curLat;
  private double curLng;

  public static Intent newIntent(ChargingPileBean pile, double curLat, double curLng) {
    return new Intent(App.getAppContext(), ChargingPileDetailActivity.class)
        .putExtra("pile", pile)
        .putExtra("curLat", curLat)
        .putExtra("curLng", curLng);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_charging_pile_detail;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    initToolbar("充电桩详情").setNavigationOnClickListener(v -> finish());
    pile = getIntent().getParcelableExtra("pile");
    // A missing extra becomes 0.0, and the distance is then measured from that point.
    curLat = getIntent().getDoubleExtra("curLat", 0.0);
    curLng = getIntent().getDoubleExtra("curLng", 0.0);
    View.OnClickListener listener = DetailClickListener.create(this);
    findViewById(R.id.btn_detail_refresh).setOnClickListener(listener);
    findViewById(R.id.btn_detail_supplier).setOnClickListener(listener);
    showPile();
  }

  static void handleViewClick(ChargingPileDetailActivity activity, View view) {
    if (view.getId() == R.id.btn_detail_refresh) {
      // The refresh runnable is posted to the view's message queue rather than run inside the
      // click callback.
      view.post(DetailRefreshRunnable.create(activity));
    } else {
      String[] suppliers = new String[3];
      ChargerPopups.showSuppliers(activity, view, suppliers)
          .setOnDismissListener(DetailDismissListener.create(activity, suppliers));
    }
  }

  void onPopupDismiss(String[] suppliers) {
    ChargerPopups.saveSuppliers(suppliers);
  }

  void refresh() {
    // The request body carries only the id, for example {"id":12}.
    String json = "{\"id\":" + pile.getId() + "}";
    ManagerFactory.getFactory().getManager(ChargerApi.class)
        .chargerDetail(ApiEndpoints.buildParams(json))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          if (result.getSuccess()) {
            pile = result.getData();
            showPile();
          } else {
            toastS(result.getMessage());
          }
        }, e -> toastS("刷新失败"));
  }

  private void showPile() {
    setText(R.id.tv_detail_name, pile.getName());
    setText(R.id.tv_detail_address, pile.getAddress());
    setText(R.id.tv_detail_supplier, "运营商：" + pile.getSupplierName());
    setText(R.id.tv_detail_count, pile.getCountText());
    setText(R.id.tv_detail_price, "电价：" + pile.getPrice());
    setText(R.id.tv_detail_open_time, "开放时间：" + pile.getOpenTime());
    setText(R.id.tv_detail_distance, "距离：" + pile.distanceFrom(curLat, curLng));
  }

  private void setText(int id, String text) {
    ((TextView) findViewById(id)).setText(text);
  }
}
