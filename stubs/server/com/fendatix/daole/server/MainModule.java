/*
 * Stand-in for the app's server (which cannot be had here): the update check, the help texts and the apk download.
 * Data: stubs/server/main.json.
 */
package com.fendatix.daole.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class MainModule {
    static final String APK_PATH = "/download/daole.apk";

    public static void register(StubServer s) throws Exception {
        JsonObject data = StubServer.load("main");
        JsonObject app = data.getAsJsonObject("app");
        s.on("app.update", d -> {
            String latest = app.get("version").getAsString();
            boolean update = compare(latest, d.has("appVersion") ? d.get("appVersion").getAsString() : "") > 0;
            JsonObject info = new JsonObject();
            info.addProperty("isupdate", update);
            info.addProperty("version", latest);
            info.addProperty("url", update ? "http://127.0.0.1:" + s.getPort() + APK_PATH : "");
            return StubServer.ok(info, update ? app.get("message").getAsString() : "已是最新版本");
        });
        s.on("help.info", d -> {
            JsonElement help = data.getAsJsonObject("help").get(d.has("type") ? d.get("type").getAsString() : "");
            return help == null ? StubServer.fail("暂无该帮助") : StubServer.ok(help);
        });
        s.onRaw(APK_PATH, () -> app.get("apk").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Compares dotted versions part by part; a part that is not a number counts as 0.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
