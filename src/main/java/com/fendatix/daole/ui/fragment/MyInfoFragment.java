/*
 * Builds the profile tab, whose three entries open the wallet, the full order list and the list of
 * operable orders.
 */
package com.fendatix.daole.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendatix.daole.R;
import com.fendatix.daole.ui.activity.order.OperationableOrderListActivity;
import com.fendatix.daole.ui.activity.order.OrderListActivity;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;
import com.fendatix.daole.util.helper.CityUtil;

/**
 * 我的
 */
public class MyInfoFragment extends Fragment {

    public static MyInfoFragment newInstance() {
        return new MyInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The wallet entry reads the current city when it is clicked, not when the view is built,
        // so a city change made later is still used.
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        // 我的钱包：按当前城市显示
        view.findViewById(R.id.my_wallet).setOnClickListener(
                v -> startActivity(MyWalletActivity.createIntent(CityUtil.getCity())));
        view.findViewById(R.id.my_orders).setOnClickListener(
                v -> startActivity(OrderListActivity.newIntent()));
        view.findViewById(R.id.my_booked_orders).setOnClickListener(
                v -> startActivity(OperationableOrderListActivity.newIntent()));
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds it.
        return view;
    }
}
