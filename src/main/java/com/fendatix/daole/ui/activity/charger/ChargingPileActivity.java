/*
 * Serves three entries from one click listener. They are a supplier filter popup whose choices are
 * cached on dismiss, the charge-type screen, and a popup that opens the pile list for the current
 * location. The location is refreshed from LocationUtil in onResume and kept in location; the list
 * entry needs it and otherwise offers the system location settings. The static handle methods take
 * the activity explicitly, so listener objects can call them holding only a reference to it.
 */
package com.fendatix.daole.ui.activity.charger;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.model.LatLng;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.util.helper.LocationUtil;

/**
 * 充电桩: the current location, the supplier filter, the charge type and the way to the list.
 */
public class ChargingPileActivity extends DkBaseActivity {
  /**
   * Null when no last-known fix exists; the list entry checks it before opening anything.
   */
  private LatLng location;

  public static Intent createIntent() {
    return new Intent(App.getAppContext(), ChargingPileActivity.class);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_charging_pile;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    initToolbar("充电桩").setNavigationOnClickListener(v -> finish());
    View.OnClickListener listener = ChargingPileClickListener.create(this);
    findViewById(R.id.tv_charger_supplier).setOnClickListener(listener);
    findViewById(R.id.tv_charger_type).setOnClickListener(listener);
    findViewById(R.id.tv_charger_list).setOnClickListener(listener);
  }

  /** Read on every resume, so a location found after the settings screen shows at once. */
  @Override
  protected void onResume() {
    super.onResume();
    Location last = LocationUtil.lastKnown(this);
    location = last == null ? null : new LatLng(last.getLatitude(), last.getLongitude());
    ((TextView) findViewById(R.id.tv_charger_location)).setText(
        location == null ? "定位失败" : "当前位置：" + location.latitude + ", " + location.longitude);
  }

  static void handleViewClick(ChargingPileActivity activity, View view) {
    switch (view.getId()) {
      case R.id.tv_charger_supplier: {
        // The same array goes to the popup, whose checkboxes write into it, and to the dismiss
        // listener, so that listener sees the checkbox choices as they stand when the popup
        // closes.
        String[] suppliers = new String[3];
        ChargerPopups.showSuppliers(activity, view, suppliers)
            .setOnDismissListener(FilterDismissListener.create(activity, suppliers));
        break;
      }
      case R.id.tv_charger_type:
        activity.startActivity(new Intent(activity, ChargingPileChooseActivity.class));
        break;
      case R.id.tv_charger_list:
        if (activity.location == null) {
          new MaterialDialog.Builder(activity)
              .title("提示")
              .content("定位失败，请打开定位服务后重试")
              .positiveText("去设置")
              .negativeText("取消")
              .onPositive(DialogButtonListener.create(activity))
              .show();
        } else {
          TextView item = (TextView) LayoutInflater.from(activity)
              .inflate(R.layout.popup_charging_pile_list, null);
          PopupWindow popup = ChargerPopups.show(item, view);
          // The location is captured now; a later onResume does not change what this popup opens.
          item.setOnClickListener(PileListPopupClickListener.create(activity, popup, activity.location));
        }
        break;
    }
  }

  static void handleDialogAction(ChargingPileActivity activity, MaterialDialog dialog,
      DialogAction which) {
    // Only the positive button leads to the location settings; the negative one does nothing more
    // here.
    if (which == DialogAction.POSITIVE) {
      activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
  }

  static void handleWindowItemClick(ChargingPileActivity activity, PopupWindow popupWindow,
      LatLng latLng, View view) {
    // Closes the popup before leaving so it is not still showing when the user comes back.
    popupWindow.dismiss();
    activity.startActivity(ChargingPileListActivity.newIntent(latLng));
  }

  static void dismissDialog(AlertDialog dialog, View view) {
    dialog.dismiss();
  }

  void onPopupDismiss(String[] suppliers) {
    // Writes the choices to the cache under "supplier"; all three checked is stored as one fixed
    // string.
    ChargerPopups.saveSuppliers(suppliers);
  }
}
