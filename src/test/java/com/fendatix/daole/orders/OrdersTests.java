package com.fendatix.daole.orders;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendatix.daole.TestSupport;
import com.fendatix.daole.ui.fragment.MyInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the orders tests share: the stand-in server and a login, the 我的 tab's entries, texts in list rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OrdersTests extends TestSupport {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.login();
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's shared click debouncer enable again
        TestSupport.stopServer();
    }

    /** Taps an entry of MyInfoFragment (hosted as the main screen hosts it) and returns the started intent. */
    static Intent tapMyInfo(int entryId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyInfoFragment.newInstance()).commitNow();
        host.findViewById(entryId).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                     View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
