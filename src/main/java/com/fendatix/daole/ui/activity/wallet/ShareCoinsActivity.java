/*
 * Shows the community coin total as text and, below it, a list with one row per city, both taken
 * from the intent. The list view lives in the same shared layout as the text.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fendatix.daole.R;
import com.fendatix.daole.bean.ShareCoinsBean;
import com.fendatix.daole.rxapp.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区币: the total and one row per city.
 */
public class ShareCoinsActivity extends WalletTextActivity {
    public static Intent createIntent(String coinTotal, ArrayList<ShareCoinsBean> coins) {
        Intent intent = new Intent(App.getAppContext(), ShareCoinsActivity.class);
        intent.putExtra("coinTotal", coinTotal);
        intent.putParcelableArrayListExtra("coins", coins);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        show("社区币", "社区币总额：" + getIntent().getStringExtra("coinTotal") + "元");
        // A missing list leaves the rows empty, so the list view shows nothing instead of failing.
        List<ShareCoinsBean> coins = getIntent().getParcelableArrayListExtra("coins");
        List<String> rows = new ArrayList<>();
        if (coins != null) {
            for (ShareCoinsBean coin : coins) {
                // Each row is city, four spaces, amount and unit, for example a city with coin 5
                // gives the city name, then 5元.
                rows.add(coin.getCity() + "    " + coin.getCoin() + "元");
            }
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
