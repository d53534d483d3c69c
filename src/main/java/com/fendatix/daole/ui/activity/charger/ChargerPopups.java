package com.fendatix.daole.ui.activity.charger;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.util.helper.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The popups of ChargingPileActivity; the supplier popup and its saving serve the detail screen too.
 */
final class ChargerPopups {
  /** The list's supplier ids in checkbox order: gj, tld, wm. */
  private static final String[] SUPPLIER_IDS = { "252", "249", "253" };

  /**
   * The supplier popup of this screen and the detail: each checkbox writes its id into its slot of
   * suppliers, or null when unchecked. It opens with the saved filter checked.
   */
  static PopupWindow showSuppliers(Activity activity, View anchor, final String[] suppliers) {
    View content = LayoutInflater.from(activity).inflate(R.layout.popup_charging_pile_supplier, null);
    String saved = (String) CacheUtil.get(activity, "supplier", "");
    int[] ids = { R.id.id_charge_pile_choose_item_one_gj, R.id.id_charge_pile_choose_item_one_tld,
        R.id.id_charge_pile_choose_item_one_wm };
    for (int i = 0; i < 3; i++) {
      final int slot = i;
      suppliers[i] = saved.contains(SUPPLIER_IDS[i]) ? SUPPLIER_IDS[i] : null;
      CheckBox checkBox = (CheckBox) content.findViewById(ids[i]);
      checkBox.setChecked(suppliers[i] != null);
      checkBox.setOnCheckedChangeListener((b, checked) -> suppliers[slot] = checked ? SUPPLIER_IDS[slot] : null);
    }
    return show(content, anchor);
  }

  /**
   * Saves the chosen suppliers in the form the list's applyFilter writes ("" for none, all three
   * as "249,253,252").
   */
  static void saveSuppliers(String[] suppliers) {
    List<String> chosen = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      if (suppliers[i] != null) {
        chosen.add(suppliers[i]);
      }
    }
    CacheUtil.put(App.getInstance(), "supplier", chosen.size() == 3 ? "249,253,252" : TextUtils.join(",", chosen));
  }

  static PopupWindow show(View content, View anchor) {
    PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    popup.setOutsideTouchable(true);
    popup.setAnimationStyle(R.style.charging_pile_list_pop_anim_style);
    popup.showAsDropDown(anchor);
    return popup;
  }
}
