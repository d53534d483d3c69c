/*
 * Stand-in for the booking part of the app's server (which cannot be had here): areas and outlets,
 * the priced check of a booking, its submission, a car's time bar and continuing an order.
 */
package com.fendatix.daole.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookingModule {
    /** The account's margin and balance; tests may set them short. */
    public static double margin, money;
    static JsonObject data, check;
    static long started;

    public static void register(StubServer s) throws Exception {
        data = StubServer.load("booking");
        margin = data.getAsJsonObject("account").get("margin").getAsDouble();
        money = data.getAsJsonObject("account").get("money").getAsDouble();
        check = null;
        started = System.currentTimeMillis();
        s.on("area.outlets", d -> {
            JsonElement areas = data.getAsJsonObject("areas").get(d.get("hostId").getAsString());
            return StubServer.ok(areas == null ? new JsonArray() : areas);
        });
        s.on("check.info", d -> check(d));
        s.on("order.submit", d -> submit(d));
        s.on("order.timebar", d -> timeBar(d));
        s.on("order.continue", d -> continueOrder(d));
    }

    static long time(JsonObject d, String key) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(d.get(key).getAsString()).getTime();
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Prices the booking from the car's rates and remembers it for order.submit. */
    static Object check(JsonObject d) throws Exception {
        JsonObject car = data.getAsJsonObject("cars").getAsJsonObject(d.get("carId").getAsString());
        if (car == null) {
            return StubServer.fail("车辆不存在");
        }
        double hours = (time(d, "finish") - time(d, "start")) / 3600000.0;
        double km = hours * data.get("kmPerHour").getAsDouble();
        int insureType = d.has("insureType") ? d.get("insureType").getAsInt() : 0;
        double rent = round(hours * car.get("price").getAsDouble());
        double mileageFee = round(km * car.get("kmPrice").getAsDouble());
        double secure = insureType == 0 ? round(hours * car.get("secure").getAsDouble()) : 0;
        double insure = insureType == 1 ? round(km * car.get("insure").getAsDouble()) : 0;
        double free = d.has("freehour") ? d.get("freehour").getAsDouble() * car.get("price").getAsDouble() : 0;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("allhours", round(hours));
        r.put("rent", rent);
        r.put("mileageFee", mileageFee);
        r.put("margin", margin);
        r.put("margin_system", car.get("margin").getAsDouble());
        r.put("money", money);
        r.put("coins", data.getAsJsonObject("account").get("coins").getAsDouble());
        r.put("computekilom", round(km));
        r.put("price", round(Math.max(0, rent + mileageFee + secure + insure - free)));
        r.put("secure", secure);
        r.put("insure", insure);
        check = d.deepCopy();
        check.addProperty("payInusrance", secure + insure);
        return StubServer.ok(r);
    }

    /** Segments [startMin, finishMin] of the data, in minutes from the server start, as {start, finish}. */
    static List<long[]> segments(JsonElement pairs) {
        List<long[]> list = new ArrayList<>();
        for (JsonElement e : pairs == null ? new JsonArray() : pairs.getAsJsonArray()) {
            list.add(new long[]{started + e.getAsJsonArray().get(0).getAsLong() * 60000, started + e.getAsJsonArray().get(1).getAsLong() * 60000});
        }
        return list;
    }

    /** The car's booked segments: other accounts' and this account's booked or running orders but one. */
    static List<long[]> booked(String carId, String exceptOrderId) {
        List<long[]> list = segments(data.getAsJsonObject("bookings").get(carId));
        for (JsonObject o : OrdersModule.orders) {
            if (o.get("carId").getAsString().equals(carId) && OrdersModule.status(o) <= OrdersModule.IN_USE
                    && !o.get("id").getAsString().equals(exceptOrderId)) {
                list.add(new long[]{o.get("start").getAsLong(), o.get("finish").getAsLong()});
            }
        }
        return list;
    }

    /** The segments overlapping start..finish (touching ends do not), at whole minutes. */
    static List<Map<String, Long>> overlapping(List<long[]> list, long start, long finish) {
        List<Map<String, Long>> r = new ArrayList<>();
        for (long[] b : list) {
            if (b[0] < finish && start < b[1]) {
                Map<String, Long> m = new LinkedHashMap<>();
                m.put("start", b[0] - b[0] % 60000);
                m.put("finish", b[1] - b[1] % 60000);
                r.add(m);
            }
        }
        return r;
    }

    /** Books the last checked booking when the car is free then, with the submitted insurance type. */
    static Object submit(JsonObject d) throws Exception {
        if (check == null) {
            return StubServer.fail("请先确认订单");
        }
        String carId = check.get("carId").getAsString();
        long start = time(check, "start"), finish = time(check, "finish");
        if (!overlapping(booked(carId, null), start, finish).isEmpty()) {
            return StubServer.fail("该时间段车辆已被预定，请重新选择");
        }
        JsonObject car = data.getAsJsonObject("cars").getAsJsonObject(carId);
        JsonObject order = new JsonObject();
        for (String key : new String[]{"carNo", "host", "model", "outlets", "price"}) {
            order.add(key, car.get(key).deepCopy());
        }
        order.addProperty("carId", carId);
        order.addProperty("start", start);
        order.addProperty("finish", finish);
        order.addProperty("payInusrance", check.get("payInusrance").getAsString());
        order.addProperty("retOutlets", outletName(check.get("retOutlets").getAsInt()));
        order.addProperty("insureType", d.get("insureType").getAsInt());
        check = null;
        return StubServer.ok(OrdersModule.addOrder(order).get("id").getAsString(), "预定成功");
    }

    static String outletName(int outletId) {
        for (Map.Entry<String, JsonElement> host : data.getAsJsonObject("areas").entrySet()) {
            for (JsonElement area : host.getValue().getAsJsonArray()) {
                for (JsonElement outlet : area.getAsJsonObject().getAsJsonArray("outlets")) {
                    if (outlet.getAsJsonObject().get("id").getAsInt() == outletId) {
                        return outlet.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        return "";
    }

    /** The limited segments and the car's bookings within the window. */
    static Object timeBar(JsonObject d) throws Exception {
        long start = time(d, "start"), finish = time(d, "finish");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("limitTimeLine", overlapping(segments(data.get("limits")), start, finish));
        r.put("orderTimeLine", overlapping(booked(d.get("carIds").getAsString(), null), start, finish));
        return StubServer.ok(r);
    }

    /** Moves the order's finish when the car is free until then. */
    static Object continueOrder(JsonObject d) throws Exception {
        JsonObject o = OrdersModule.find(d.get("orderId").getAsString());
        if (o == null) {
            return StubServer.fail("订单不存在");
        }
        long finish = time(d, "finish");
        if (!overlapping(booked(o.get("carId").getAsString(), o.get("id").getAsString()), o.get("finish").getAsLong(), finish).isEmpty()) {
            return StubServer.fail("该时间段车辆已被预定");
        }
        o.addProperty("finish", finish);
        return StubServer.ok(true, "续订成功");
    }
}
