/*
 * Checks the rules behind the main screen's jobs: when the location permission is requested or
 * explained, how a geocoded city affects the city item, when the update check runs, how new-intent
 * extras choose a tab, and how the help screen reports an unknown type. Geocoding goes through a
 * Robolectric shadow whose result is a static city name set by the test before each lookup. The
 * tests share the controller and event log from MainTests, so each one destroys its Activity
 * before starting another.
 */
package com.fendatix.daole.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.ui.activity.MainActivity;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.fragment.MyInfoFragment;
import com.fendatix.daole.ui.fragment.UseCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the main screen's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest extends MainTests {

    @Test
    public void locationGrantedAsksNothingRationaleAsksFirstDenialPostsNothing() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        // With the permission already granted, start neither requests it nor shows a dialog.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(App.getInstance().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // With a rationale required, the explanation dialog comes first and the request waits for
        // its positive button.
        MainActivity a = start();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals("提示", dialog().getTitleView().getText().toString());
        press(DialogAction.POSITIVE);
        assertEquals(MainActivity.REQUEST_CODE_LOCATION, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(MainActivity.REQUEST_CODE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must not post the allowed event.
        assertFalse(events.contains("TYPE_LOCATION_PERMISSION_ALLOWED"));
    }

    /** M1/M4: with the permission held the nearby tab locates at start, and again on a grant; an unlisted city changes nothing. */
    @Test
    @Config(shadows = ShadowCityGeocoder.class)
    public void locatedCityRetitlesTheCityItem() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ShadowCityGeocoder.city = "宁波市";
        MainActivity a = start();
        // 宁波市 is shown as 宁波, and the app's city name follows.
        TestSupport.waitFor(() -> title(a, R.id.action_city).equals("宁波"));
        assertEquals("宁波", App.getInstance().getCityName());
        ShadowCityGeocoder.city = "上海市";
        a.onRequestPermissionsResult(MainActivity.REQUEST_CODE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The lookup after the grant posts 上海市, but 上海 is not a listed city, so after idle() the
        // title stays 宁波.
        TestSupport.waitFor(() -> events.contains("上海市"));
        idle();
        assertEquals("宁波", title(a, R.id.action_city));
    }

    /** The device's address lookup: every location lies in the city set here. */
    @Implements(Geocoder.class)
    public static class ShadowCityGeocoder {
        /**
         * Static, so the test can change the answer between lookups and every shadow instance
         * returns the current value.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void updateCheckOnlyWhenLoggedInAndOnlyAFlaggedAnswerShowsTheDialog() {
        start();
        // Logged out, start shows no dialog at all, so no update check runs.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();

        TestSupport.login();
        // Sets the installed version to 1.1.0, the version the update dialog names in
        // MainJobsTest. The loading dialog closes and stays the latest dialog, so no update dialog
        // follows.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionName = "1.1.0";
        start();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }

    /** Every extra is checked in turn, so the last matching one picks the tab. */
    @Test
    public void newIntentLastMatchingExtraWins() {
        MainActivity a = start();
        // Both extras match, and the tab ends on use-car, the tab orderSuccess selects.
        controller.newIntent(new Intent().putExtra("login", "login").putExtra("orderSuccess", "orderSuccess"));
        idle();
        assertEquals(UseCarFragment.class, shown(a));
        // Open's value is "x", not "Open", so it does not match; login is the last matching extra
        // and selects the user tab.
        controller.newIntent(new Intent().putExtra("CHANGE", "change").putExtra("login", "login").putExtra("Open", "x"));
        idle();
        assertEquals(MyInfoFragment.class, shown(a));
    }

    @Test
    public void helpOfAnUnknownTypeShowsTheServersError() {
        // Type 99 is not a known help type, so the server's error text appears in the error view.
        UsingHelpActivity help = open(UsingHelpActivity.class, UsingHelpActivity.createIntent(99));
        TextView error = (TextView) help.findViewById(R.id.lce_error);
        TestSupport.waitFor(error::isShown);
        assertTrue(error.getText().toString().startsWith("暂无该帮助"));
    }
}
