/*
 * Walks the charging-pile screens end to end under Robolectric: the main menu's entry, the
 * location-dependent pile screen, the type chooser, the paged and filtered list, and the detail
 * screen. A fixed GPS fix is placed in the shadow LocationManager before any screen that needs it.
 * The static helpers open popups, set and read the filter checkboxes by a "0"/"1" pattern, and
 * read cached filter values, and ChargerFilterTest reuses them. Popups are always taken as the
 * application's latest popup window, so each helper assumes the click it just made opened one.
 */
package com.fendatix.daole.charger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.bean.ChargingPileBean;
import com.fendatix.daole.bean.HostBean;
import com.fendatix.daole.ui.activity.MainActivity;
import com.fendatix.daole.ui.activity.charger.ChargingPileActivity;
import com.fendatix.daole.ui.activity.charger.ChargingPileChooseActivity;
import com.fendatix.daole.ui.activity.charger.ChargingPileDetailActivity;
import com.fendatix.daole.ui.activity.charger.ChargingPileListActivity;
import com.fendatix.daole.util.helper.CacheUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1 to C4, each from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargerTest extends TestSupport {
    /** 彭城广场, where one of the piles stands. */
    static final double LAT = 34.261, LNG = 117.185;
    /** The filter popup's checkboxes: gj, tld, wm, quick, slow. */
    static final int[] BOXES = {R.id.id_charge_pile_choose_item_one_gj, R.id.id_charge_pile_choose_item_one_tld,
            R.id.id_charge_pile_choose_item_one_wm, R.id.id_charge_pile_choose_item_two_quick,
            R.id.id_charge_pile_choose_item_two_slow};

    /**
     * Sets the shadow LocationManager's last known GPS fix to LAT/LNG; screens opened afterwards
     * read this fix as the device's location.
     */
    static void locate() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static ChargingPileActivity pileScreen() {
        return open(ChargingPileActivity.class, ChargingPileActivity.createIntent());
    }

    /** Clicks the view and returns the popup it opened. */
    static View popup(Activity activity, int viewId) {
        click(activity, viewId);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Reads a cached filter value as a string, defaulting to 2 for "type" and "" for any other
     * key, so an unsaved type reads as "2".
     */
    static String saved(String key) {
        return String.valueOf(CacheUtil.get(RuntimeEnvironment.getApplication(), key, key.equals("type") ? (Object) 2 : ""));
    }

    /** Sets the checkboxes of the popup to a pattern such as "101" (1 checked). */
    static void check(View popup, String pattern) {
        // Only the first pattern.length() boxes are touched, so a three-character pattern leaves
        // the quick and slow boxes unchanged.
        for (int i = 0; i < pattern.length(); i++) {
            ((CheckBox) popup.findViewById(BOXES[i])).setChecked(pattern.charAt(i) == '1');
        }
    }

    /**
     * Builds the pattern from the first count boxes in BOXES order; for example, gj and slow
     * ticked with count 5 gives "10001".
     */
    static String checked(View popup, int count) {
        String pattern = "";
        for (int i = 0; i < count; i++) {
            pattern += ((CheckBox) popup.findViewById(BOXES[i])).isChecked() ? "1" : "0";
        }
        return pattern;
    }

    /** The list's filter popup: sets the five boxes, applies them and lets the delayed reload start. */
    static void applyFilter(ChargingPileListActivity list, String pattern) {
        View popup = popup(list, R.id.id_charging_pile_list_choose);
        check(popup, pattern);
        popup.findViewById(R.id.id_charge_pile_choose_item_thr_sure).performClick();
        // Advances the main looper by one second so the list's delayed reload fires and its
        // request reaches the stub server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * The fix must be set before the pile screen is created, because the screen's list item only
     * opens the list when a location is known.
     */
    static ChargingPileListActivity openList() {
        locate();
        ChargingPileActivity screen = pileScreen();
        popup(screen, R.id.tv_charger_list).performClick();
        return open(ChargingPileListActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    /** C1: picking 徐州 shows the menu's charging-pile item, which opens the pile screen; its list popup opens the list around the location. */
    @Test
    public void mainMenuOpensPileScreenAndListAroundLocation() {
        locate();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The charging-pile item stays hidden until a city is picked.
        assertFalse(toolbar.getMenu().findItem(R.id.action_charging_pile).isVisible());
        TestSupport.clickMenu(main, R.id.action_city);
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop);
        // Clicks every row whose HostBean is named 徐州; the position is passed both as the position
        // and as the id.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (((HostBean) cities.getAdapter().getItem(i)).getName().equals("徐州")) {
                cities.performItemClick(null, i, i);
            }
        }
        assertTrue(toolbar.getMenu().findItem(R.id.action_charging_pile).isVisible());
        TestSupport.clickMenu(main, R.id.action_charging_pile);

        ChargingPileActivity screen = open(ChargingPileActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("充电桩", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        // The location label shows latitude first, then longitude.
        assertEquals("当前位置：34.261, 117.185", text(screen, R.id.tv_charger_location));
        click(screen, R.id.tv_charger_type);
        started(screen, ChargingPileChooseActivity.class);

        TextView item = (TextView) popup(screen, R.id.tv_charger_list);
        assertEquals("附近充电桩列表", item.getText().toString());
        item.performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Intent list = started(screen, ChargingPileListActivity.class);
        // A delta of 0 requires the extras to carry the exact coordinates set by locate().
        assertEquals(LAT, list.getDoubleExtra("curLat", 0), 0);
        assertEquals(LNG, list.getDoubleExtra("curLng", 0), 0);
    }

    /** C1 without a location: 定位失败, and 列表 offers the location settings. */
    @Test
    public void withoutLocationListOffersSettings() {
        // No fix is set here, so the screen has no location.
        ChargingPileActivity screen = pileScreen();
        assertEquals("定位失败", text(screen, R.id.tv_charger_location));
        click(screen, R.id.tv_charger_list);
        // Confirms the dialog that clicking the list item opens; the activity it starts must be
        // the system location settings.
        press(DialogAction.POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** C2: a tap or a long press in the list picks the type and closes it; 确定 saves it and returns RESULT_OK. */
    @Test
    public void chooserPicksAndSavesType() {
        ChargingPileActivity screen = pileScreen();
        click(screen, R.id.tv_charger_type);
        ChargingPileChooseActivity choose = open(ChargingPileChooseActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("全部", text(choose, R.id.tv_choose_type));
        String[] picked = {"快充", "慢充"};
        // Step 1 taps row 1 and step 2 long-presses row 2 of the three rows; the label ends on 慢充,
        // which is saved as type "0".
        for (int i = 1; i <= 2; i++) {
            click(choose, R.id.ll_choose_type);
            MaterialDialog dialog = dialog();
            TestSupport.waitFor(() -> dialog.getRecyclerView().getChildCount() == 3);
            View item = dialog.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
            if (i == 1) {
                item.performClick();
            } else {
                item.performLongClick();
            }
            assertFalse(dialog.isShowing());
            assertEquals(picked[i - 1], text(choose, R.id.tv_choose_type));
        }
        click(choose, R.id.btn_choose_confirm);
        assertEquals("0", saved("type"));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertTrue(choose.isFinishing());
    }

    /** C3: the nearest piles first with their distance; sort; filter; empty message; tap opens the detail; a menu item closes. */
    @Test
    public void listShowsNearestPilesAndFilters() {
        ChargingPileListActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lcee_recycler);
        // The first page holds 10 piles, ordered nearest first.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("彭城广场充电站", rowText(rows, 0, R.id.tv_pile_name));
        // The first pile stands at the located point itself, so its distance prints as 0m.
        assertEquals("0m", rowText(rows, 0, R.id.tv_pile_distance));
        assertEquals("金鹰购物中心充电站", rowText(rows, 1, R.id.tv_pile_name));
        assertEquals("288m", rowText(rows, 1, R.id.tv_pile_distance));
        assertEquals("快充 8 个  慢充 0 个", rowText(rows, 1, R.id.tv_pile_count));
        // Scrolled to its end, the list adds page 2 after page 1.
        rows.scrollBy(0, 10000);
        // Scrolling to the end loads page 2, which adds 2 rows for a total of 12.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 12);

        popup(list, R.id.id_charging_pile_list_order).findViewById(R.id.id_charge_pile_order_item_one).performClick();
        assertEquals("按距离", text(list, R.id.id_charging_pile_list_order));
        // The sorted list starts again from page 1.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, -10000);
        assertEquals("彭城广场充电站", rowText(rows, 0, R.id.tv_pile_name));

        // wm plus quick only narrows the list to two piles, and the nearest of them is 8.9km away.
        applyFilter(list, "00110");
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("徐州奥体中心充电站", rowText(rows, 0, R.id.tv_pile_name));
        assertEquals("8.9km", rowText(rows, 0, R.id.tv_pile_distance));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(list, ChargingPileDetailActivity.class);
        assertEquals("徐州奥体中心充电站", detail.<ChargingPileBean>getParcelableExtra("pile").getName());

        // tld plus slow only matches no pile, so the empty view shows instead of rows.
        applyFilter(list, "01001");
        TestSupport.waitFor(() -> list.findViewById(R.id.lcee_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无充电桩数据", text(list, R.id.lcee_empty_message));

        TestSupport.clickMenu(list, R.id.menu_charging_pile_map);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    /** C4: the pile with its distance from the list's origin; 刷新 reloads it by id; 运营商 saves the filter like C1. */
    @Test
    public void detailShowsPileAndRefreshes() {
        // The bean holds an old name and coordinates 288m from LAT/LNG, the same distance the list
        // shows for 金鹰购物中心充电站; refreshing by id 5 replaces the name.
        ChargingPileBean stale = new Gson().fromJson("{id:5,name:'旧名称',latitude:34.259,longitude:117.187}", ChargingPileBean.class);
        ChargingPileDetailActivity detail = open(ChargingPileDetailActivity.class, ChargingPileDetailActivity.newIntent(stale, LAT, LNG));
        assertEquals("旧名称", text(detail, R.id.tv_detail_name));
        assertEquals("距离：288m", text(detail, R.id.tv_detail_distance));

        click(detail, R.id.btn_detail_refresh);
        TestSupport.waitFor(() -> text(detail, R.id.tv_detail_name).equals("金鹰购物中心充电站"));
        assertEquals("运营商：特来电", text(detail, R.id.tv_detail_supplier));
        assertEquals("快充 8 个  慢充 0 个", text(detail, R.id.tv_detail_count));

        // Only the three supplier boxes are set (tld ticked); dismissing the popup saves tld's
        // code 249, as the list's filter does.
        check(popup(detail, R.id.btn_detail_supplier), "010");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("249", saved("supplier"));
    }
}
