/*
 * Stand-in for the app's server (which cannot be had here): the wallet, refunds, points and the payments' orders and verifies.
 * Data: stubs/server/wallet.json; balances and refunds change in memory.
 */
package com.fendatix.daole.server;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletModule {
    static JsonObject account;
    static JsonObject openRefund;
    static JsonObject data;
    static final Map<String, JsonObject> payOrders = new HashMap<>();
    static int nextId;

    public static void register(StubServer s) throws Exception {
        data = StubServer.load("wallet");
        account = data.getAsJsonObject("account");
        openRefund = null;
        payOrders.clear();
        nextId = 1;
        s.on("wallet.info", d -> {
            JsonObject r = new JsonObject();
            r.addProperty("remainCharge", money(num("charge")));
            r.addProperty("remainMargin", money(num("margin")));
            r.addProperty("remainCoupon", money(num("coupon")));
            r.addProperty("freezeMoney", money(num("freeze")));
            r.addProperty("integral", String.valueOf(account.get("integral").getAsInt()));
            r.addProperty("canUseFreeHour", String.valueOf(account.get("freeHours").getAsInt()));
            r.add("coins", account.get("coins"));
            r.addProperty("canUseMoney", new DecimalFormat("#,##0.##").format(num("charge") + num("coupon") - num("freeze")));
            return StubServer.ok(r);
        });
        s.on("refund.info", d -> {
            if (openRefund != null) {
                return StubServer.ok(openRefund);
            }
            JsonObject none = new JsonObject();
            none.addProperty("refundId", "");
            none.addProperty("type", d.has("type") ? typeCode(d.get("type").getAsString()) : "");
            return StubServer.ok(none);
        });
        s.on("refund.apply", d -> {
            String type = typeCode(d.has("type") ? d.get("type").getAsString() : "");
            if (openRefund != null) {
                return StubServer.fail("您已有退款申请正在处理，暂不支持保证金账户和余额账户同时退款");
            }
            if (num(type.equals("6") ? "margin" : "charge") <= 0) {
                return StubServer.fail("当前账户无可退金额");
            }
            openRefund = new JsonObject();
            openRefund.addProperty("refundId", "R" + nextId++);
            openRefund.addProperty("status", "0");
            openRefund.addProperty("type", type);
            openRefund.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
            openRefund.addProperty("wordDay", "7");
            openRefund.addProperty("finishTime", "");
            return StubServer.ok(openRefund, "申请成功");
        });
        s.on("refund.cancel", d -> {
            if (openRefund == null) {
                return StubServer.fail("当前没有退款申请");
            }
            openRefund = null;
            return StubServer.ok(null, "取消成功");
        });
        s.on("refund.list", d -> StubServer.ok(StubServer.page(data.getAsJsonArray("records"), d)));
        s.on("points.list", d -> StubServer.ok(StubServer.page(data.getAsJsonArray("points"), d)));
        s.on("pay.alipay.order", d -> {
            double amount = d.has("amount") ? d.get("amount").getAsDouble() : 0;
            if (amount <= 0) {
                return StubServer.fail("金额有误");
            }
            String tradeNo = "T" + System.currentTimeMillis() + nextId++;
            payOrders.put(tradeNo, d);
            String content = "partner=\"2088000000000000\"&out_trade_no=\"" + tradeNo + "\"&subject=\"示例出行\"&total_fee=\""
                    + money(amount) + "\"&body=\"" + d.get("type").getAsString() + "|" + d.get("orderId").getAsString() + "\"";
            return StubServer.ok(content + "&sign=\"" + sign(content) + "\"&sign_type=\"RSA\"");
        });
        s.on("pay.alipay.verify", d -> {
            Matcher m = Pattern.compile("out_trade_no=\"([^\"]+)\"").matcher(d.has("resultInfo") ? d.get("resultInfo").getAsString() : "");
            JsonObject order = m.find() ? payOrders.remove(m.group(1)) : null;
            if (order == null) {
                return StubServer.fail("支付结果校验失败");
            }
            double amount = order.get("amount").getAsDouble();
            if (!order.get("orderId").getAsString().isEmpty()) {
                OrdersModule.payOrder(order.get("orderId").getAsString());
            } else {
                String key = order.get("type").getAsString().equals("margin") ? "margin" : "charge";
                account.addProperty(key, num(key) + amount);
            }
            return StubServer.ok(null, "支付成功");
        });
        s.on("pay.wx.prepay", d -> {
            JsonObject r = new JsonObject();
            r.addProperty("appid", d.has("appid") ? d.get("appid").getAsString() : "");
            r.addProperty("partnerid", "1900000109");
            r.addProperty("prepayid", "wx" + System.currentTimeMillis());
            r.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("sign", sign(r.toString()));
            return StubServer.ok(r);
        });
    }

    /** "margin" is the margin account (type "6"); anything else the balance ("5"). */
    static String typeCode(String type) {
        return type.equals("margin") ? "6" : "5";
    }

    static double num(String key) {
        return account.get(key).getAsDouble();
    }

    static String money(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Builds the sign as hex from the content's hash code and length, not as a cryptographic
     * signature. A real Alipay order string with sign_type RSA carries an RSA signature, and a
     * real WeChat Pay request carries a keyed signature, which the payment service checks.
     */
    static String sign(String content) {
        return String.format("%08X%08X", content.hashCode(), content.length());
    }
}
