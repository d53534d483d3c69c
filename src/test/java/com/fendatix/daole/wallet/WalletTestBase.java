package com.fendatix.daole.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet tests' start (login, the wallet) and helpers for screens, rows and the wallet's server. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase extends TestSupport {
    @Before
    public void start() {
        TestSupport.login();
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

    /** The screen the activity started last, opened. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        return open(type, started(from, type));
    }

    /** A view of the row the list's adapter makes for that position. */
    static TextView row(RecyclerView list, int position, int id) {
        return (TextView) ((SuperAdapter<?>) list.getAdapter()).getView(position, null, list).findViewById(id);
    }

    static WalletApi api() {
        return ManagerFactory.getFactory().getManager(WalletApi.class);
    }

    /** Opens a refund of the account ("margin" or "available") on the server. */
    static void applyRefund(String type) {
        api().applyRefund(ApiEndpoints.applyRefundParams("{\"type\":\"" + type + "\"}")).toBlocking().first();
    }
}
