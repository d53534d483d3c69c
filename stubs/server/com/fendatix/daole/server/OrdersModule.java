/*
 * Stand-in for the orders part of the app's server (which also commands the cars): it cannot be
 * had here. See StubServer.
 */
package com.fendatix.daole.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders of one account from orders.json, kept in memory; the account's pending unpaid order is
 * the one with status 2.
 */
public class OrdersModule {
    static final int BOOKED = 0, IN_USE = 1, UNPAID = 2, DONE = 3;
    static final List<JsonObject> orders = new ArrayList<>();
    static int nextId;

    public static void register(StubServer s) throws IOException {
        long now = System.currentTimeMillis();
        orders.clear();
        nextId = 2001;
        for (JsonElement e : StubServer.load("orders").getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String[] times = {"startMin", "start", "finishMin", "finish", "takeMin", "takeTime", "retMin", "retTime"};
            for (int i = 0; i < times.length; i += 2) {
                if (o.has(times[i])) {
                    o.addProperty(times[i + 1], now + o.get(times[i]).getAsLong() * 60000);
                }
            }
            orders.add(o);
        }
        s.on("order.list", d -> {
            List<JsonObject> all = new ArrayList<>(orders);
            all.sort(Comparator.comparingLong((JsonObject o) -> o.get("start").getAsLong()).reversed());
            return StubServer.ok(StubServer.page(all, d));
        });
        s.on("order.operable", d -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders) {
                if (status(o) == IN_USE || status(o) == BOOKED && o.get("start").getAsLong() - System.currentTimeMillis() <= 600000) {
                    list.add(o);
                }
            }
            return StubServer.ok(list);
        });
        s.on("order.detail", d -> {
            JsonObject o = d.has("orderId") ? find(d.get("orderId").getAsString()) : null;
            return o == null ? StubServer.fail("订单不存在") : StubServer.ok(detail(o));
        });
        s.on("order.pending", d -> {
            String id = pendingOrderId();
            return StubServer.ok(id == null ? null : detail(find(id)));
        });
        s.on("car.open", d -> operate(d, false));
        s.on("car.lock", d -> operate(d, false));
        s.on("car.whistle", d -> operate(d, false));
        s.on("car.return", d -> operate(d, true));
    }

    /** A door, horn or return command for an order that is booked or in use; a return leaves the bill unpaid. */
    static Object operate(JsonObject d, boolean giveBack) {
        JsonObject o = d.has("orderId") ? find(d.get("orderId").getAsString()) : null;
        if (o == null) {
            return StubServer.fail("订单不存在");
        }
        if (status(o) > IN_USE) {
            return StubServer.fail("订单已结束，无法操作");
        }
        long now = System.currentTimeMillis();
        if (status(o) == BOOKED) {
            o.addProperty("takeTime", now);
        }
        o.addProperty("status", giveBack ? UNPAID : IN_USE);
        if (giveBack) {
            long hours = Math.max(1, (now - o.get("takeTime").getAsLong() + 3599999) / 3600000);
            int rent = (int) hours * o.get("price").getAsInt();
            o.addProperty("retTime", now);
            o.addProperty("payRent", String.valueOf(rent));
            o.addProperty("payNeed", String.valueOf(rent + o.get("payInusrance").getAsInt()));
        }
        return StubServer.ok(null, "操作成功");
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    /** The order as OrderDetailBean reads it. */
    static JsonObject detail(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"status", "carNo", "carId", "endurance", "takeTime", "retTime", "payRent", "payInusrance", "payNeed", "payReal"}) {
            if (o.has(key)) {
                r.add(key, o.get(key));
            }
        }
        String outlet = o.getAsJsonObject("outlets").get("name").getAsString();
        r.addProperty("orderId", o.get("id").getAsString());
        r.addProperty("startTime", o.get("start").getAsLong());
        r.addProperty("finishTime", o.get("finish").getAsLong());
        r.addProperty("carModel", o.getAsJsonObject("model").get("name").getAsString());
        r.addProperty("takeOutlets", outlet);
        r.addProperty("retOutlets", o.has("retOutlets") ? o.get("retOutlets").getAsString() : outlet);
        return r;
    }

    public static JsonObject find(String id) {
        for (JsonObject o : orders) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The account's unpaid order, or null. */
    public static String pendingOrderId() {
        for (JsonObject o : orders) {
            if (status(o) == UNPAID) {
                return o.get("id").getAsString();
            }
        }
        return null;
    }

    /** Marks the order paid (the wallet's Alipay verify). */
    public static void payOrder(String orderId) {
        JsonObject o = find(orderId);
        if (o != null && status(o) == UNPAID) {
            o.addProperty("status", DONE);
            o.add("payReal", o.get("payNeed"));
        }
    }

    /**
     * Adds a booked order for the booking module: fields as in orders.json with start and finish in
     * milliseconds (model, outlets, carNo, host, price, payInusrance). Returns it with its new id.
     */
    public static JsonObject addOrder(JsonObject order) {
        order.addProperty("id", String.valueOf(nextId++));
        order.addProperty("status", BOOKED);
        orders.add(order);
        return order;
    }
}
