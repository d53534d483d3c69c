/*
 * Drives each main-screen job from the launcher's start: the initial title, tabs and permission
 * request; the menu items, whose titles and actions change with the tab; the city choice and the
 * charging-pile item; the update download; intent-driven tab changes and restore; the fragments'
 * entry points; and logout and help. The Activity controller, the posted-event log and the tap,
 * title and menu helpers come from MainTests. The tests read them after each action, often after
 * idle() lets posted work finish.
 */
package com.fendatix.daole.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.event.OutletSelectedEvent;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.service.DownloadApkService;
import com.fendatix.daole.ui.activity.MainActivity;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.activity.setting.SettingActivity;
import com.fendatix.daole.ui.fragment.*;
import com.fendatix.daole.util.helper.CacheUtil;
import com.fendatix.daole.util.helper.CityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.fendatix.daole.ui.activity.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per main-screen job (M1-M8), each from the start the launcher makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends MainTests {
    /**
     * Filter and cache keys that are put before the Activity is recreated and must read back as ""
     * afterwards.
     */
    private static final String[] CACHE_KEYS = {"supplier", "type", "sp", "ct"};

    @Test
    public void m1Start() {
        MainActivity a = start();
        assertEquals("示例出行", a.mToolBar.getTitle());
        // Bottom-bar labels are joined with "|" after each label, so the trailing "|" is expected.
        assertEquals("附近|用车|我的|", texts(a.bottomBar));
        assertEquals(NearbyCarFragment.class, shown(a));
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(REQUEST_CODE_LOCATION, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Granting must post the location-allowed event, which the events list records.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(events.contains("TYPE_LOCATION_PERMISSION_ALLOWED"));
    }

    @Test
    public void m2TabsShowTheirFragmentsAndRetitleTheMenu() {
        MainActivity a = start();
        tap(a, TAB_USE_CAR);
        assertEquals(UseCarFragment.class, shown(a));
        // On the use-car tab the same two menu items are retitled as help and customer service.
        assertEquals("帮助 客服", title(a, R.id.action_point) + " " + title(a, R.id.action_city));
        tap(a, TAB_USER);
        assertEquals(MyInfoFragment.class, shown(a));
        assertEquals("帮助 设置", title(a, R.id.action_point) + " " + title(a, R.id.action_city));
        tap(a, TAB_NEARBY);
        assertEquals(NearbyCarFragment.class, shown(a));
        assertEquals("网点 杭州", title(a, R.id.action_point) + " " + title(a, R.id.action_city));
        // Once the city is 杭州, the use-car tab shows ServiceFragment instead of UseCarFragment.
        App.getInstance().setCityName("杭州");
        tap(a, TAB_USE_CAR);
        assertEquals(ServiceFragment.class, shown(a));
    }

    /** The action follows the item's title, which the tab sets. */
    @Test
    public void m3MenuItemsActByTheirTitle() {
        MainActivity a = start();
        clickMenu(a, R.id.action_point);
        assertTrue(events.contains("TYPE_CHOOSING_NET_POINT"));
        clickMenu(a, R.id.action_city);
        assertTrue(shadowOf(App.getInstance()).getLatestPopupWindow().isShowing());
        // Posting a city name with 市 makes the charging-pile item usable, so its click opens the
        // pile screen.
        EventBusHelper.post("徐州市");
        clickMenu(a, R.id.action_charging_pile);
        assertTrue(openedClass(a).endsWith("charger.ChargingPileActivity"));
        tap(a, TAB_USE_CAR);
        clickMenu(a, R.id.action_city);
        Intent dial = shadowOf(a).getNextStartedActivity();
        // On the use-car tab the city item dials the app's service number instead of opening the
        // city popup.
        assertEquals(Intent.ACTION_DIAL + " tel:" + App.getInstance().getServiceNumber(), dial.getAction() + " " + dial.getData());
        clickMenu(a, R.id.action_point);
        Intent help = opened(a);
        // Appends the help type extra to the class name, so the assertion needs UsingHelpActivity
        // with type 3.
        assertEquals(UsingHelpActivity.class.getName() + 3, help.getComponent().getClassName() + help.getIntExtra("type", 0));
        tap(a, TAB_USER);
        clickMenu(a, R.id.action_city);
        assertEquals(SettingActivity.class.getName(), openedClass(a));
    }

    @Test
    public void m4CityRetitlesAndShowsPilesForXuzhouOnly() {
        MainActivity a = start();
        assertFalse(visible(a, R.id.action_charging_pile));
        pickCity(a, 1);
        assertEquals("徐州", title(a, R.id.action_city));
        assertTrue(visible(a, R.id.action_charging_pile));
        // The city pick also posts a city-choosing event, which is checked here by its exact
        // string.
        assertTrue(events.contains("TYPE_CHOOSING_CITY.2"));
        assertEquals("徐州", App.getInstance().getCityName());
        tap(a, TAB_USER);
        tap(a, TAB_NEARBY);
        assertEquals("徐州", title(a, R.id.action_city));
        assertTrue(visible(a, R.id.action_charging_pile));
        // The posted name loses its 市 suffix in the title; any city other than 徐州 hides the pile
        // item.
        EventBusHelper.post("杭州市");
        assertEquals("杭州", title(a, R.id.action_city));
        assertFalse(visible(a, R.id.action_charging_pile));
        assertEquals("杭州", App.getInstance().getCityName());
    }

    @Test
    public void m5UpdateDialogDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        TestSupport.login();
        MainActivity a = start();
        // Waits for the update dialog in particular, because a loading dialog can be the latest
        // dialog first.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "更新提示".equals(dialog().getTitleView().getText().toString()));
        assertTrue(dialogText().contains("1.1.0"));
        press(DialogAction.POSITIVE);
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        // Runs the download service's handleIntent synchronously on the intent the Activity
        // started.
        Robolectric.buildIntentService(DownloadApkService.class, service).create().handleIntent();
        Intent install = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        File apk = new File(App.getInstance().getExternalFilesDir(null), "update.apk");
        // The downloaded update.apk is compared byte for byte, decoded as UTF-8.
        assertEquals("stand-in apk of version 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void m6NewIntentPicksTheTabRestoreKeepsItDestroyClearsCaches() {
        MainActivity a = start();
        controller.newIntent(new Intent().putExtra("login", "login"));
        idle();
        assertEquals(MyInfoFragment.class, shown(a));
        controller.newIntent(new Intent().putExtra("Open", "Open"));
        idle();
        assertEquals(UseCarFragment.class, shown(a));
        // Both flags are set first so the logout intent is seen to clear them.
        a.isLoggedIn = a.isOrderActive = true;
        controller.newIntent(new Intent().putExtra("logout", "logout"));
        idle();
        assertEquals(NearbyCarFragment.class, shown(a));
        assertTrue(a.isLoggedOut && !a.isLoggedIn && !a.isOrderActive);
        controller.pause().stop().destroy();

        a = start(MainActivity.createIntentForTab(TAB_USER));
        for (String key : CACHE_KEYS) {
            // These values must be gone after recreate, so destroying the Activity clears them.
            CacheUtil.put(a, key, "x");
        }
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The support library saves the fragments under this key, and recreate restores them from
        // it.
        assertTrue(saved.containsKey("android:support:fragments"));
        a = controller.recreate().get();
        idle();
        assertEquals(MyInfoFragment.class, shown(a));
        // The restored fragment is reused by its tag, not stacked under a new one.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.tab_content)).getChildCount());
        for (String key : CACHE_KEYS) {
            assertEquals("", CacheUtil.get(a, key, ""));
        }
    }

    @Test
    public void m7FragmentsOpenWalletOrdersAndOutletPicker() {
        MainActivity a = start();
        EventBusHelper.post("宁波市");
        tap(a, TAB_USER);
        // Index 4 of the fragments list holds the user tab's fragment, whose view has the wallet
        // and order entries.
        View info = a.fragments.get(4).getView();
        info.findViewById(R.id.my_wallet).performClick();
        Intent wallet = opened(a);
        assertTrue(wallet.getComponent().getClassName().endsWith("wallet.MyWalletActivity"));
        // The wallet gets the city name without 市, taken from the event posted earlier.
        assertEquals("宁波", wallet.getStringExtra("localCity"));
        info.findViewById(R.id.my_orders).performClick();
        assertTrue(openedClass(a).endsWith("order.OrderListActivity"));
        info.findViewById(R.id.my_booked_orders).performClick();
        assertTrue(openedClass(a).endsWith("order.OperationableOrderListActivity"));

        tap(a, TAB_NEARBY);
        clickMenu(a, R.id.action_point);
        // Before any pick, the outlet picker gets the id of the first listed city.
        assertEquals(CityUtil.getCities().get(0).getId(), opened(a).getIntExtra("extra_host_id", 0));
        pickCity(a, 2);
        clickMenu(a, R.id.action_point);
        Intent outlets = opened(a);
        assertTrue(outlets.getComponent().getClassName().endsWith("order.OrderOutletSelectActivity"));
        // After picking list entry 2, the outlet picker gets host id 3.
        assertEquals(3, outlets.getIntExtra("extra_host_id", 0));
        EventBusHelper.post(new OutletSelectedEvent("鄞州区", "万达网点", 5, 9));
        // The nearby fragment shows the picked outlet as area and name joined by a space.
        assertTrue(texts(a.fragments.get(0).getView()).contains("鄞州区 万达网点|"));
    }

    @Test
    public void m8SettingLogsOutAndHelpShowsTheServersText() {
        TestSupport.login();
        MainActivity a = start();
        tap(a, TAB_USER);
        clickMenu(a, R.id.action_city);
        SettingActivity setting = open(SettingActivity.class, opened(a));
        click(setting, R.id.setting_logout);
        // Logout clears the saved token to "" before returning to the main screen.
        assertEquals("", CityUtil.getToken());
        Intent back = opened(setting);
        assertEquals(MainActivity.class.getName() + " logout", back.getComponent().getClassName() + " " + back.getStringExtra("logout"));
        assertTrue(setting.isFinishing());
        // The logout intent sent to MainActivity returns it to the nearby tab.
        controller.newIntent(back);
        idle();
        assertEquals(NearbyCarFragment.class, shown(a));

        tap(a, TAB_USE_CAR);
        clickMenu(a, R.id.action_point);
        UsingHelpActivity help = open(UsingHelpActivity.class, opened(a));
        View sections = help.findViewById(R.id.help_sections);
        TestSupport.waitFor(sections::isShown);
        String texts = texts(sections);
        // The help sections are filled from the server's answer, so the test waits until they are
        // shown.
        assertTrue(texts, texts.startsWith("如何用车|在“附近”") && texts.contains("常见问题|") && texts.contains("用户协议|"));
    }
}
