package com.fendatix.daole.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet tests' start (server, login, the wallet) and helpers for taps, texts and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase extends TestSupport {
    @Before
    public void start() throws Exception {
        TestSupport.startServer();
        TestSupport.login();
    }

    @After
    public void stop() {
        ShadowPayTask.paid = false;
        TestSupport.stopServer();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The wallet of a local city, loaded. */
    static MyWalletActivity wallet() {
        MyWalletActivity wallet = open(MyWalletActivity.class, MyWalletActivity.createIntent("杭州"));
        TestSupport.waitFor(() -> text(wallet, R.id.item_num_1).length() > 0);
        return wallet;
    }

    static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The intent the activity started last, checked to be for that screen. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last, opened. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        return open(type, started(from, type));
    }

    /** A view of the row the list's adapter makes for that position. */
    static TextView row(RecyclerView list, int position, int id) {
        return (TextView) ((SuperAdapter<?>) list.getAdapter()).getView(position, null, list).findViewById(id);
    }

    static void confirm(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WalletApi api() {
        return ManagerFactory.getFactory().getManager(WalletApi.class);
    }

    /** Opens a refund of the account ("margin" or "available") on the server. */
    static void applyRefund(String type) {
        api().applyRefund(ApiEndpoints.applyRefundParams("{\"type\":\"" + type + "\"}")).toBlocking().first();
    }
}
