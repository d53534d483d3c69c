package com.fendatix.daole.ui.activity.charger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.util.helper.CacheUtil;

/**
 * 充电方式: picks the charge type (0 slow, 1 quick, 2 both) and saves it under "type".
 */
public class ChargingPileChooseActivity extends DkBaseActivity {
  /** Item i stands for type 2 - i. */
  private static final String[] TYPES = { "全部", "快充", "慢充" };

  private int type;
  private TextView tvType;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_charging_pile_choose;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    initToolbar("充电方式").setNavigationOnClickListener(v -> finish());
    type = (Integer) CacheUtil.get(this, "type", Integer.valueOf(2));
    tvType = (TextView) findViewById(R.id.tv_choose_type);
    tvType.setText(TYPES[2 - type]);
    View.OnClickListener listener = ChooseActivityClickListener.create(this);
    findViewById(R.id.ll_choose_type).setOnClickListener(listener);
    findViewById(R.id.btn_choose_confirm).setOnClickListener(listener);
  }

  void onViewClicked(View view) {
    if (view.getId() == R.id.ll_choose_type) {
      new MaterialDialog.Builder(this)
          .title("充电方式")
          .items((CharSequence[]) TYPES)
          // itemsLongCallback first: it clears a single-choice callback set before it. In a
          // single-choice list the library sends a long press to the single-choice callback too.
          .itemsLongCallback(ChooseItemLongClickListener.create(this))
          .itemsCallbackSingleChoice(2 - type, ChooseItemSelectListener.create(this))
          .show();
    } else {
      CacheUtil.put(this, "type", Integer.valueOf(type));
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  boolean onItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
    type = 2 - which;
    tvType.setText(text);
    return true;
  }

  boolean onItemLongClicked(MaterialDialog dialog, View view, int which, CharSequence text) {
    onItemSelected(dialog, view, which, text);
    dialog.dismiss();
    return true;
  }
}
