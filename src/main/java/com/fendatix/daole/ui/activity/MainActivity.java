/*
 * Runs the app's main screen: a three-tab bottom bar switches among fragments kept in a
 * SparseArray, while the toolbar's menu items are retitled per tab and the click handler
 * dispatches on those titles. init wires the toolbar, builds or reuses five fragments, attaches
 * the bottom bar and asks for location permission, and for a logged-in account checks for an app
 * update over Rx and offers a download. City choices arrive through EventBus or a popup list and
 * are stored here and in App. onNewIntent switches tabs based on string extras, and onDestroy
 * cancels the update request and clears cached entries.
 */
package com.fendatix.daole.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.AppUpdateApi;
import com.fendatix.daole.bean.AppInfoBean;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.HostBean;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.service.DownloadApkService;
import com.fendatix.daole.ui.activity.charger.ChargingPileActivity;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.activity.setting.SettingActivity;
import com.fendatix.daole.ui.fragment.MyInfoFragment;
import com.fendatix.daole.ui.fragment.NearbyCarFragment;
import com.fendatix.daole.ui.fragment.OperationFragment;
import com.fendatix.daole.ui.fragment.ServiceFragment;
import com.fendatix.daole.ui.fragment.UseCarFragment;
import com.fendatix.daole.util.helper.AccountUtil;
import com.fendatix.daole.util.helper.CacheUtil;
import com.fendatix.daole.util.helper.CityUtil;
import com.fendatix.daole.util.helper.CustomerServiceUtil;
import com.google.gson.Gson;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends DkBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Bottom bar positions; onTabSelected maps position 1 to UseCarFragment or ServiceFragment,
     * and position 2 to MyInfoFragment stored under key 4.
     */
    public static final int TAB_NEARBY = 0;
    public static final int TAB_USE_CAR = 1;
    public static final int TAB_USER = 2;
    /**
     * Request code matched in onRequestPermissionsResult; it shares the value 0 with TAB_NEARBY,
     * but the two are used in unrelated calls.
     */
    public static final int REQUEST_CODE_LOCATION = 0;
    //底部菜单
    public BottomBar bottomBar;
    @Bind(R.id.toolbar)
    public Toolbar mToolBar;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * Null until onCreateOptionsMenu runs; item 2 is the one whose title doubles as a mode switch
     * in onToolbarMenuItemClick.
     */
    private Menu menu;
    /**
     * Last chosen or located city name, reapplied to item 2 when the nearby tab is selected again.
     */
    private String cityName;
    /**
     * Starts from the intent extra in init and is saved and restored under the key "position".
     */
    protected int currentTabIndex = TAB_NEARBY;
    public List<OrderBean> orders = new ArrayList<>();
    public int pendingIndex = 0;
    //fragment
    public SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * In the shown code these flags change only in onNewIntent, when a logout extra arrives.
     */
    public boolean isLoggedIn = false;
    public boolean isOrderActive = false;
    // 记录点击退出登录按钮
    public boolean isLoggedOut = false;
    // 应用更新检查的请求，页面销毁时取消
    private Subscription updateSubscription;

    /**
     * Builds the intent from the application context, so the caller needs no Activity.
     */
    public static Intent createIntent() {
        return new Intent(App.getInstance(), MainActivity.class);
    }

    /**
     * The index travels as "extra_main_tab_index", which init reads with TAB_NEARBY as the
     * default.
     */
    public static Intent createIntentForTab(@TabIndex int tabIndex) {
        final Intent intent = createIntent();
        intent.putExtra("extra_main_tab_index", tabIndex);
        return intent;
    }

    /**
     * Source-only marker with no listed values, so it documents intent but restricts nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIndex {

    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 使用EventBus获取定位城市并显示在右上角
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocationCity(String city) {
        // Matches by prefix, so a located name such as 杭州市 matches the listed 杭州; the loop never
        // breaks, so with several matching entries the last one wins.
        if (!TextUtils.isEmpty(city)) {
            List<HostBean> cityList = CityUtil.getCities();
            for (HostBean listedCity : cityList) {
                if (listedCity != null && city.startsWith(listedCity.getName())) {
                    menu.getItem(2).setTitle(listedCity.getName());
                    cityName = listedCity.getName();
                    App.getInstance().setCityName(cityName);
                    // Item 0 is visible only while the city is 徐州, the same rule used in
                    // onCityItemClick and onTabSelected.
                    if (menu.getItem(2).getTitle().equals("徐州")) {
                        menu.getItem(0).setVisible(true);
                    } else {
                        menu.getItem(0).setVisible(false);
                    }
                }

            }

        }
    }

    /**
     * 选择城市
     */
    private class CityAdapter extends SuperAdapter<HostBean> {
        public CityAdapter(Context context, List<HostBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HostBean item) {
            bindCityItem(holder, viewType, layoutPosition, item);
        }

        public void bindCityItem(SuperViewHolder holder, int viewType, int layoutPosition, HostBean item) {
            holder.setText(R.id.text, item.getName());
        }
    }

    /**
     * 当城市item被点击时的回调
     */
    final void onCityItemClick(PopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        // The entry is read from the adapter, so position must index the adapter's data.
        HostBean cityItem = (HostBean) parent.getAdapter().getItem(position);
        popupWindow.dismiss();
        menu.getItem(2).setTitle(cityItem.getName());
        if (menu.getItem(2).getTitle().equals("徐州")) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        // Listeners receive the city id after a dot, for example id 7 gives
        // "TYPE_CHOOSING_CITY.7".
        EventBusHelper.post("TYPE_CHOOSING_CITY." + cityItem.getId());
        cityName = cityItem.getName();
        App.getInstance().setCityName(cityName);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setEnableDoubleClickExitApplication(true);
        mToolBar.setTitle("示例出行");
        // The toolbar becomes the action bar here, so onCreateOptionsMenu inflates the menu that
        // the tab handlers later retitle.
        setSupportActionBar(mToolBar);

        // The update check runs only for a logged-in account.
        if (AccountUtil.isLoggedIn(App.getInstance())) {
            checkAppUpdate();
        }

        mToolBar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);

        currentTabIndex = getIntent().getIntExtra("extra_main_tab_index", TAB_NEARBY);

        // Keys are added out of order; SparseArray.append then falls back to a sorted insert, so
        // lookups by keys 0 to 4 still work. Each getter reuses a fragment the FragmentManager
        // already holds under its class-name tag, so a recreated activity does not add duplicates.
        fragments.append(0, getNearbyCarFragment());
        fragments.append(1, getUseCarFragment());
        fragments.append(4, getMyInfoFragment());
        fragments.append(3, getServiceFragment());
        fragments.append(2, getOperationFragment());
        bottomBar = BottomBar.attach(this, savedInstanceState);
        bottomBar.setMaxFixedTabs(3);
        bottomBar.setItems(new BottomBarTab(R.drawable.ic_nearby, getString(R.string.main_tab_nearby)),
                new BottomBarTab(R.drawable.ic_lock_open, getString(R.string.main_tab_operate)),
                new BottomBarTab(R.drawable.ic_user, getString(R.string.main_tab_user)));

        bottomBar.mapColorForTab(TAB_NEARBY, ContextCompat.getColor(this, R.color.colorAccent));
        bottomBar.mapColorForTab(TAB_USE_CAR, ContextCompat.getColor(this, R.color.colorAccent));
        bottomBar.mapColorForTab(TAB_USER, ContextCompat.getColor(this, R.color.colorAccent));

        // Selects the starting tab from the intent extra before the click listener below is
        // attached.
        bottomBar.selectTabAtPosition(currentTabIndex, true);

        bottomBar.setOnTabClickListener(new OnTabClickListener() {

            @Override
            public void onTabSelected(int tabId) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // tabId is the bar position, matched against the TAB_ constants.
                switch (tabId) {
                    case TAB_NEARBY:
                        // menu stays null until onCreateOptionsMenu has run, so an early selection
                        // skips the retitling.
                        if (menu != null) {
                            //重新获取到的城市
                            if (!TextUtils.isEmpty(cityName)) {
                                menu.getItem(2).setTitle(cityName);
                                if (cityName.equals("徐州")) {
                                    menu.getItem(0).setVisible(true);
                                } else {
                                    menu.getItem(0).setVisible(false);
                                }
                            } else {
                                // Without a stored city the title falls back to 杭州 and item 0
                                // keeps its current visibility.
                                menu.getItem(2).setTitle("杭州");
                            }
                            menu.getItem(1).setTitle("网点");
                        }
                        NearbyCarFragment nearbyCarFragment = (NearbyCarFragment) fragments.get(0);
                        // A fragment is added to tab_content only once; later selections just show
                        // it, and add and show share one transaction.
                        if (!nearbyCarFragment.isAdded()) {
                            transaction.add(R.id.tab_content, nearbyCarFragment, NearbyCarFragment.class.getName());
                        }
                        showFragment(transaction, nearbyCarFragment);
                        break;
                    case TAB_USE_CAR:
                        if (menu != null) {
                            menu.getItem(2).setTitle("客服");
                            menu.getItem(1).setTitle("帮助");
                        }
                        // An empty current id from CityUtil routes to UseCarFragment; any other
                        // value routes to ServiceFragment under key 3.
                        if (TextUtils.isEmpty(CityUtil.getCurrentId())) {
                            UseCarFragment useCarFragment = (UseCarFragment) fragments.get(1);
                            if (!useCarFragment.isAdded()) {
                                transaction.add(R.id.tab_content, useCarFragment, UseCarFragment.class.getName());
                            }
                            showFragment(transaction, useCarFragment);
                        } else {
                            //路由到服务页面
                            ServiceFragment serviceFragment = (ServiceFragment) fragments.get(3);
                            if (!serviceFragment.isAdded()) {
                                transaction.add(R.id.tab_content, serviceFragment, ServiceFragment.class.getName());
                            }
                            showFragment(transaction, serviceFragment);
                        }

                        break;
                    case TAB_USER:

                        if (menu != null) {
                            menu.getItem(2).setTitle("设置");
                            menu.getItem(1).setTitle("帮助");
                        }
                        // Key 4, not the tab position, holds MyInfoFragment.
                        MyInfoFragment myInfoFragment = (MyInfoFragment) fragments.get(4);
                        if (!myInfoFragment.isAdded()) {
                            transaction.add(R.id.tab_content, myInfoFragment, MyInfoFragment.class.getName());
                        }
                        showFragment(transaction, myInfoFragment);
                        break;
                }
            }

            @Override
            public void onTabReSelected(int tabId) {

            }
        });

        // Without fine location permission, either a rationale dialog comes first, whose positive
        // button calls requestLocationPermission, or the request goes out at once; both paths use
        // REQUEST_CODE_LOCATION.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 是否需要向用户解释为何使用这个权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                //向用户解释为何使用这个权限
                showLocationRationale();
            } else {
                // 直接请求权限，结果在onRequestPermissionsResult()回调处理
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_LOCATION);
            }
        }

    }

    /**
     * Dialog callback signature; both arguments are ignored.
     */
    private void requestLocationPermission(MaterialDialog materialDialog, DialogAction dialogAction) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_CODE_LOCATION);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so tab and city handlers can retitle items once the menu exists.
        this.menu = menu;
        return true;
    }

    /**
     * Items are told apart by id, then the city and point items by the title onTabSelected gave
     * them; for example on the user tab item 2 reads 设置 and opens settings, while on the nearby
     * tab it holds a city name and opens the city popup. Returns true in every case, marking the
     * click handled.
     */
    private boolean onToolbarMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_charging_pile) {
            startActivity(ChargingPileActivity.createIntent());
        } else if (item.getItemId() == R.id.action_city) {
            if (item.getTitle().equals("客服")) {
                CustomerServiceUtil.contact(MainActivity.this, App.getInstance().getServiceNumber());
            } else if (item.getTitle().equals("设置")) {
                startActivity(SettingActivity.createIntent());
            } else {
                showCityPopup();
            }
        } else if (item.getItemId() == R.id.action_point) {
            if (item.getTitle().equals("帮助")) {
                startActivity(UsingHelpActivity.createIntent(3));
            } else {
                // On the nearby tab the point item only posts an event for other listeners.
                EventBusHelper.post("TYPE_CHOOSING_NET_POINT");
            }
        }
        return true;
    }

    /**
     * 应用更新检查
     */
    private void checkAppUpdate() {
        // The request runs on the io scheduler and results arrive on the main thread; the loading
        // dialog opens when the subscription starts and closes on completion or error. The
        // subscription is kept so onDestroy can cancel it.
        updateSubscription = ManagerFactory.getFactory().getManager(AppUpdateApi.class)
                .checkUpdate(buildRequestParams())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult<AppInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        closeModalLoading();
                    }

                    @Override
                    public void onNext(BaseResult<AppInfoBean> result) {
                        handleUpdateResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeModalLoading();
                    }

                    public void handleUpdateResult(BaseResult<AppInfoBean> result) {
                        // The dialog appears only when data is present and flags an update; the
                        // server message becomes its body.
                        if (result.getData() != null && result.getData().isupdate()) {
                            new MaterialDialog.Builder(MainActivity.this)
                                    .title("更新提示")
                                    .content(result.getMessage())
                                    .positiveText("立即更新")
                                    .negativeText("暂不更新")
                                    .onPositive((dialog, which) -> downloadUpdate(result, dialog, which))
                                    .build()
                                    .show();
                        }
                    }

                    private void downloadUpdate(BaseResult<AppInfoBean> result, MaterialDialog materialDialog, DialogAction dialogAction) {
                        // A download starts only with a non-empty url, handed to
                        // DownloadApkService as the "url" extra.
                        if (!TextUtils.isEmpty(result.getData().getUrl())) {
                            Intent intent = new Intent(MainActivity.this, DownloadApkService.class);
                            intent.putExtra("url", result.getData().getUrl());
                            startService(intent);
                        }
                    }
                });
    }


    /**
     * 获取版本号
     */
    private String getVersionName() {
        // Fallback text returned when the package info cannot be read.
        String versionName = "找不到版本号";
        try {
            PackageManager psManager = getPackageManager();
            PackageInfo packInfo = psManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private Map<String, Object> buildRequestParams() {
        // The fields are serialized to JSON with Gson, and that string goes to
        // ApiEndpoints.buildParams, whose map is what checkUpdate receives.
        Map<String, Object> params = new HashMap();
        int platform = 0;
        String appName = "示例出行";
        String appVersion = getVersionName();
        params.put("platform", platform);
        params.put("appName", appName);
        params.put("appKey", ApiEndpoints.APP_KEY);
        params.put("appVersion", appVersion);
        return ApiEndpoints.buildParams(new Gson().toJson(params));
    }

    @Override
    protected void onDestroy() {
        // Detaches the tab listener before teardown.
        bottomBar.setOnMenuTabClickListener(null);
        // Cancelling keeps the update callbacks from opening dialogs on a destroyed activity.
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
        clearCaches();
        super.onDestroy();
    }

    /**
     * Removes four cache entries by key on each destroy, so their values do not outlive this
     * screen.
     */
    private void clearCaches() {
        CacheUtil.remove(App.getInstance(), "supplier");
        CacheUtil.remove(App.getInstance(), "type");
        CacheUtil.remove(App.getInstance(), "sp");
        CacheUtil.remove(App.getInstance(), "ct");
    }

    final void showLoadingDialog() {
        showModalLoading();
    }

    /**
     * Hides the fragments under keys 0 to 4, shows the chosen one and commits, all in the caller's
     * transaction; this needs all five keys filled, which init does.
     */
    public void showFragment(FragmentTransaction transaction, Fragment fragment) {
        for (int i = 0; i < 5; i++) {
            transaction.hide(fragments.get(i));
        }
        transaction.show(fragment);
        transaction.commit();
    }

    //获取NearbyCarFragment
    public NearbyCarFragment getNearbyCarFragment() {
        // Looks up by class-name tag, the same tag used in transaction.add, and creates a new
        // instance only when none is found; the four getters below follow the same pattern.
        NearbyCarFragment nearbyCarFragment = (NearbyCarFragment) getSupportFragmentManager().findFragmentByTag(NearbyCarFragment.class.getName());
        if (null == nearbyCarFragment) {
            nearbyCarFragment = NearbyCarFragment.newInstance();
        }
        return nearbyCarFragment;
    }

    //获取UseCarFragment
    public UseCarFragment getUseCarFragment() {
        UseCarFragment useCarFragment = (UseCarFragment) getSupportFragmentManager().findFragmentByTag(UseCarFragment.class.getName());
        if (null == useCarFragment) {
            useCarFragment = UseCarFragment.newInstance();
        }
        return useCarFragment;
    }

    //获取MyInfoFragment
    public MyInfoFragment getMyInfoFragment() {
        MyInfoFragment myInfoFragment = (MyInfoFragment) getSupportFragmentManager().findFragmentByTag(MyInfoFragment.class.getName());
        if (null == myInfoFragment) {
            myInfoFragment = MyInfoFragment.newInstance();
        }
        return myInfoFragment;
    }

    //获取OperationFragment
    public OperationFragment getOperationFragment() {
        OperationFragment operationFragment = (OperationFragment) getSupportFragmentManager().findFragmentByTag(OperationFragment.class.getName());
        if (null == operationFragment) {
            operationFragment = OperationFragment.newInstance();
        }
        return operationFragment;
    }

    //获取ServiceFragment
    public ServiceFragment getServiceFragment() {
        ServiceFragment serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
        if (null == serviceFragment) {
            serviceFragment = ServiceFragment.newInstance();
        }
        return serviceFragment;
    }

    //设置toolBar
    public void setToolbar(@NonNull Toolbar mToolbar) {
        // Swaps in another toolbar as the action bar and turns on its up arrow.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //显示返回键
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 比较请求码以确定是哪个权限的处理结果
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // 如果请求被取消，接收的结果 ( int array ) 为空。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only a grant is posted; a denial or an empty result does nothing here.
                    EventBusHelper.post("TYPE_LOCATION_PERMISSION_ALLOWED");
                }
                break;
            default:
                break;
        }
    }

    private void showLocationRationale() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("示例出行需要获取您的位置信息，以确保提供的车辆信息真实有效。")
                .positiveText("确定")
                .onPositive((dialog, which) -> requestLocationPermission(dialog, which))
                .build()
                .show();
    }

    private void showCityPopup() {
        // Inflated without a parent because the view becomes the popup's own content.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_view, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background is set so outside taps dismiss the popup together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.city_pop_anim_style);
        popupWindow.setFocusable(true);
        //填充数据源
        //城市
        List<HostBean> cityList = CityUtil.getCities();

        //数据源配置
        ListView listView = (ListView) contentView.findViewById(R.id.lv_pop);
         /* 点击城市后记录相应的信息 */
        listView.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(popupWindow, parent, view, position, id));
        //城市
        listView.setAdapter(new CityAdapter(getViewContext(), cityList, R.layout.item_pop_text));
        // The full display width is used as the x offset from the toolbar's left edge, pushing the
        // popup toward the right side of the screen.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int x = wm.getDefaultDisplay().getWidth();
        //设置城市popupWindow的位置
        popupWindow.showAsDropDown(mToolBar, x, 0);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the tab index that onSaveInstanceState stored under "position".
        currentTabIndex = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each extra is checked on its own, so several can apply in turn and the last selection
        // wins; for example login plus orderSuccess ends on TAB_USE_CAR.
        if (intent.getStringExtra("CHANGE") != null && intent.getStringExtra("CHANGE").equals("change")) {
            bottomBar.selectTabAtPosition(TAB_NEARBY, true);
        }

        if (intent.getStringExtra("logout") != null && intent.getStringExtra("logout").equals("logout")) {
            // A logout clears the login and order flags, sets isLoggedOut and returns to the
            // nearby tab.
            isOrderActive = false;
            isLoggedIn = false;
            isLoggedOut = true;
            bottomBar.selectTabAtPosition(TAB_NEARBY, true);
        }

        if (intent.getStringExtra("login") != null && intent.getStringExtra("login").equals("login")) {
            bottomBar.selectTabAtPosition(TAB_USER, true);
        }

        if (intent.getStringExtra("orderSuccess") != null && intent.getStringExtra("orderSuccess").equals("orderSuccess")) {
            bottomBar.selectTabAtPosition(TAB_USE_CAR, true);
        }

        if (intent.getStringExtra("Open") != null && intent.getStringExtra("Open").equals("Open")) {
            bottomBar.selectTabAtPosition(TAB_USE_CAR, true);
        }
    }
}
