/*
 * Displays a point of interest passed as a parcel, plus a city name. The button hands a geo URI to
 * whichever map app the user picks. The point is read again in navigate, so both the labels and
 * the URI come from the same poiItem.
 */
package com.fendatix.daole.ui.activity.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;

/**
 * 路线入口：显示目的网点，导航交给设备上的地图应用
 */
public class RouteMapEntryActivity extends DkBaseActivity {

    private PoiItem poiItem;

    public static Intent newIntent(PoiItem poiItem, String hostName) {
        Intent intent = new Intent(App.getAppContext(), RouteMapEntryActivity.class);
        intent.putExtra("poiItem", poiItem);
        intent.putExtra("hostName", hostName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map_entry;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("导航").setNavigationOnClickListener(v -> finish());
        poiItem = getIntent().getParcelableExtra("poiItem");
        LatLonPoint point = poiItem.getLatLonPoint();
        ((TextView) findViewById(R.id.tv_poi_title)).setText(poiItem.getTitle());
        ((TextView) findViewById(R.id.tv_poi_address)).setText("地址：" + poiItem.getSnippet());
        ((TextView) findViewById(R.id.tv_poi_location)).setText("坐标：" + point.getLatitude() + ", " + point.getLongitude());
        ((TextView) findViewById(R.id.tv_poi_city)).setText("城市：" + getIntent().getStringExtra("hostName"));
        findViewById(R.id.btn_navigate).setOnClickListener(v -> navigate());
    }

    private void navigate() {
        LatLonPoint point = poiItem.getLatLonPoint();
        String latLng = point.getLatitude() + "," + point.getLongitude();
        // Builds a geo URI with the title as the marker label. For example, 31.2,121.5 and title A
        // B give geo:31.2,121.5?q=31.2,121.5(A%20B). Encoding turns spaces and reserved characters
        // such as ? or & in the title into escapes.
        Uri uri = Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(poiItem.getTitle()) + ")");
        // The chooser is shown every time, even when one map app is set as the default.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "选择地图应用"));
    }
}
