/*
 * Drives the charging-pile list's filter popup through eight checkbox patterns against a stub
 * server and checks three things for each: the supplier and type strings saved in the cache, the
 * fields of the charger.list request that follows, and the boxes ticked when the popup opens
 * again. Each list load appends its request data to a shared list, and the test reads those
 * requests by their 1-based order. The cases run in sequence, so each request index depends on
 * every filter applied before it.
 */
package com.fendatix.daole.charger;

import android.view.View;

import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.server.StubServer;
import com.fendatix.daole.ui.activity.charger.ChargingPileListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.fendatix.daole.charger.ChargerTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The filter rules: applyFilter's saved strings, request and restore for each combination.
 * charger.list here records each request's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargerFilterTest {
    /**
     * Appended from the stub server's handler and read by the test thread, so it is a
     * copy-on-write list; the two sides can overlap without a ConcurrentModificationException.
     */
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer().on("charger.list", data -> {
            requests.add(data);
            return StubServer.ok(new ArrayList<>());
        });
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Blocks until exactly count requests have arrived, then returns the newest one; count is
     * 1-based, so request(1) is the list's first load.
     */
    private JsonObject request(int count) {
        TestSupport.waitFor(() -> requests.size() == count);
        return requests.get(count - 1);
    }

    /** Boxes gj, tld, wm, quick, slow -> saved supplier and type, sent alike (no suppliers when empty), restored on reopening the popup and the list. */
    @Test
    public void applyFilterSavesSendsAndRestoresEachCombination() {
        ChargingPileListActivity list = openList();
        JsonObject first = request(1);
        assertEquals("117.185,34.261", first.get("location").getAsString());
        assertFalse(first.has("suppliers"));
        assertEquals("{0,10,21,2}", "{" + first.get("pageNo") + "," + first.get("pageSize") + "," + first.get("host") + "," + first.get("type") + "}");

        // Columns are the box pattern, saved supplier, saved type and the pattern shown on
        // reopening. Quick alone gives type 1, slow alone 0, and both or neither 2. When no speed
        // box is ticked, both come back ticked ("10100" reopens as "10111"). When no supplier is
        // ticked, the supplier is saved as "" and all three come back ticked ("00000" reopens as
        // "11111").
        String[][] cases = {
                {"10011", "252", "2", "10011"}, {"01010", "249", "1", "01010"}, {"00101", "253", "0", "00101"},
                {"10100", "252,253", "2", "10111"}, {"11011", "252,249", "2", "11011"},
                {"01101", "249,253", "0", "01101"}, {"11110", "249,253,252", "1", "11110"}, {"00000", "", "2", "11111"}};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            applyFilter(list, c[0]);
            assertEquals(c[1], saved("supplier"));
            assertEquals(c[2], saved("type"));
            JsonObject sent = request(i + 2);
            assertEquals(c[1].isEmpty() ? null : c[1], sent.has("suppliers") ? sent.get("suppliers").getAsString() : null);
            assertEquals(c[2], sent.get("type").getAsString());
            View popup = popup(list, R.id.id_charging_pile_list_choose);
            assertEquals(c[3], checked(popup, 5));
            popup.findViewById(R.id.id_charge_pile_choose_item_empty).performClick();
        }

        // Opened again, the list loads with the saved filter from its first request.
        applyFilter(list, "01010");
        // Waits for request 10 (8 cases plus the first load plus this one) so that the next list's
        // first load is request 11.
        request(cases.length + 2);
        openList();
        JsonObject reopened = request(cases.length + 3);
        assertEquals("249", reopened.get("suppliers").getAsString());
        assertEquals(1, reopened.get("type").getAsInt());
    }
}
