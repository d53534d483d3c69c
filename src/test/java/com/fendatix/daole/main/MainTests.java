/*
 * Gives each main-screen test an event-bus subscription, a way to start MainActivity, and static
 * helpers that drive and read the screen. setUp registers the test so every posted String lands in
 * events. start() creates and resumes the activity and keeps its controller. The helpers tap
 * bottom-bar tabs, read toolbar menu items, find the visible fragment, check the activity that was
 * launched and pick a city from the popup. tearDown unregisters and, if a started activity is
 * still alive, pauses, stops and destroys it.
 */
package com.fendatix.daole.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.ui.activity.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the main screen's tests share: the start as the launcher does it, taps on the bar and the
 * menu, the shown fragment, the opened screen and the posted strings.
 */
public abstract class MainTests extends TestSupport {
    /**
     * Filled by onEvent in posting order. Tests read it to check what the screen posted. JUnit
     * makes a new instance per test, so it starts empty each time.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Set by start(Intent) and read by tearDown. It stays null when a test never starts the
     * activity.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
        // The null check covers tests that never called start. The isDestroyed check avoids
        // driving an already destroyed activity through the lifecycle a second time.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    MainActivity start() {
        // Uses the package's launch intent, the one the launcher sends, so the activity sees the
        // same intent as on a real start.
        return start(App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName()));
    }

    MainActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible before
        // the idle.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static void tap(MainActivity a, int tab) {
        // The tab index counts the bar's children in layout order, starting at 0.
        a.bottomBar.getChildAt(tab).performClick();
        idle();
    }

    static String title(MainActivity a, int id) {
        return a.mToolBar.getMenu().findItem(id).getTitle().toString();
    }

    static boolean visible(MainActivity a, int id) {
        return a.mToolBar.getMenu().findItem(id).isVisible();
    }

    /** The fragment shown in tab_content. */
    static Class<?> shown(MainActivity a) {
        // Returns the first fragment that is added and not hidden, in the manager's list order, or
        // null when there is none. The null check on f is there because the support manager's list
        // can hold null entries.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** The screen the last start asked for; it must be one the manifest declares. */
    static Intent opened(android.app.Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // resolveActivity gives null for a component the manifest does not declare, so such a
        // start fails the test here instead of passing silently.
        assertNotNull(a.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    static String openedClass(android.app.Activity a) {
        return opened(a).getComponent().getClassName();
    }

    /** Picks the city at that position in the toolbar's city popup. */
    static void pickCity(MainActivity a, int position) {
        // Opens the popup through the toolbar item first, so the latest popup window is the city
        // list.
        clickMenu(a, R.id.action_city);
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_pop);
        // Builds the row from the adapter because performItemClick needs a view. The position is
        // passed again as the row id.
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, position);
        idle();
    }
}
