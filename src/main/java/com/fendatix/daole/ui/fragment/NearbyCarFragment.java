/*
 * Runs the nearby tab: a title and one line showing the chosen outlet. It listens on the event bus
 * from onCreate to onDestroy, taking plain String commands and OutletSelectedEvent on the main
 * thread. When location permission is already held as the view is built, or a permission-allowed
 * command arrives, it reads the last known location, reverse-geocodes it off the main thread and
 * posts the locality back on the bus. The city id taken from a city command decides which city the
 * outlet picker opens for.
 */
package com.fendatix.daole.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.event.OutletSelectedEvent;
import com.fendatix.daole.ui.activity.order.OrderOutletSelectActivity;
import com.fendatix.daole.util.helper.CityUtil;
import com.fendatix.daole.util.helper.LocationUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 附近：选择城市与网点
 */
public class NearbyCarFragment extends Fragment {
    /**
     * Commands starting with this prefix carry a city id after the dot; for example
     * TYPE_CHOOSING_CITY.12 sets hostId to 12.
     */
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
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, across view rebuilds.
        EventBusHelper.register(this);
    }

    /**
     * 读取最近一次定位，在后台反查地址，再把所在城市发给 MainActivity.getLocationCity
     */
    private void locate() {
        Location last = LocationUtil.lastKnown(getContext());
        if (last != null) {
            Geocoder geocoder = new Geocoder(getContext());
            // Only one address is requested, and errors from the lookup end in the empty handler,
            // so a failed lookup posts nothing.
            Observable.fromCallable(() -> geocoder.getFromLocation(last.getLatitude(), last.getLongitude(), 1))
                    .subscribeOn(Schedulers.io())
                    .subscribe(NearbyCarFragment::postCity, e -> {
                    });
        }
    }

    private static void postCity(List<Address> addresses) {
        // The locality is posted as a bare String, so this fragment's own onCommand receives it
        // too and ignores it unless it equals a command.
        if (!addresses.isEmpty() && addresses.get(0).getLocality() != null) {
            EventBusHelper.post(addresses.get(0).getLocality());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ((TextView) view.findViewById(R.id.fragment_title)).setText("附近网点");
        outletText = (TextView) view.findViewById(R.id.fragment_text);
        outletText.setText("未选择网点");
        // 已有定位权限时，等窗口显示（MainActivity 的菜单已建好）后再定位
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            view.post(this::locate);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * "TYPE_CHOOSING_CITY.<id>" 记录城市；"TYPE_CHOOSING_NET_POINT" 打开该城市（未选则第一个城市）的网点选择；
     * "TYPE_LOCATION_PERMISSION_ALLOWED" 开始定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommand(String command) {
        if (command.startsWith(CHOOSING_CITY)) {
            // The text after the prefix must parse as an int, or parseInt throws from the
            // subscriber.
            hostId = Integer.parseInt(command.substring(CHOOSING_CITY.length()));
        } else if (command.equals("TYPE_CHOOSING_NET_POINT")) {
            // With no city chosen, hostId is still -1, so the id of the first entry in CityUtil's
            // list is used.
            int id = hostId != -1 ? hostId : CityUtil.getCities().get(0).getId();
            startActivity(OrderOutletSelectActivity.newIntent(id, -1, -1));
        } else if (command.equals("TYPE_LOCATION_PERMISSION_ALLOWED")) {
            locate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutletSelected(OutletSelectedEvent event) {
        outletText.setText(event.getAreaName() + " " + event.getOutletName());
    }
}
