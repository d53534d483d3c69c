package com.fendatix.daole.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.event.OutletSelectedEvent;
import com.fendatix.daole.ui.activity.order.OrderOutletSelectActivity;
import com.fendatix.daole.util.helper.CityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近：选择城市与网点
 */
public class NearbyCarFragment extends Fragment {
    private static final String CHOOSING_CITY = "TYPE_CHOOSING_CITY.";
    /**
     * 弹窗选中城市的id，-1 表示尚未选择
     */
    private int hostId = -1;
    private TextView outletText;

    public static NearbyCarFragment newInstance() {
        return new NearbyCarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ((TextView) view.findViewById(R.id.fragment_title)).setText("附近网点");
        outletText = (TextView) view.findViewById(R.id.fragment_text);
        outletText.setText("未选择网点");
        return view;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * "TYPE_CHOOSING_CITY.<id>" 记录城市；"TYPE_CHOOSING_NET_POINT" 打开该城市（未选则第一个城市）的网点选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommand(String command) {
        if (command.startsWith(CHOOSING_CITY)) {
            hostId = Integer.parseInt(command.substring(CHOOSING_CITY.length()));
        } else if (command.equals("TYPE_CHOOSING_NET_POINT")) {
            int id = hostId != -1 ? hostId : CityUtil.getCities().get(0).getId();
            startActivity(OrderOutletSelectActivity.newIntent(id, -1, -1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutletSelected(OutletSelectedEvent event) {
        outletText.setText(event.getAreaName() + " " + event.getOutletName());
    }
}
