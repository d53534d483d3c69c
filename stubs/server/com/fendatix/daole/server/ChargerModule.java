/*
 * Stand-in for the app server's charging-pile methods (the real server cannot be had here). Data:
 * stubs/server/charger.json.
 */
package com.fendatix.daole.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ChargerModule {
    public static void register(StubServer server) throws Exception {
        JsonArray piles = StubServer.load("charger").getAsJsonArray("piles");
        // The piles of the host with one of the suppliers (comma list, all when absent) and the type
        // (0: slow ones, 1: quick ones, 2: all), nearest to "longitude,latitude" first, one page.
        server.on("charger.list", data -> {
            String[] location = data.get("location").getAsString().split(",");
            double lng = Double.parseDouble(location[0]);
            double lat = Double.parseDouble(location[1]);
            List<String> suppliers = data.has("suppliers")
                    ? Arrays.asList(data.get("suppliers").getAsString().split(",")) : null;
            int type = data.get("type").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : piles) {
                JsonObject pile = element.getAsJsonObject();
                if (pile.get("host").getAsInt() == data.get("host").getAsInt()
                        && (suppliers == null || suppliers.contains(pile.get("supplier").getAsString()))
                        && (type != 0 || pile.get("slow").getAsInt() > 0)
                        && (type != 1 || pile.get("quick").getAsInt() > 0)) {
                    found.add(pile);
                }
            }
            found.sort(Comparator.comparingDouble(pile -> distance(lat, lng, pile)));
            return StubServer.ok(StubServer.page(found, data));
        });
        server.on("charger.detail", data -> {
            for (JsonElement pile : piles) {
                if (pile.getAsJsonObject().get("id").getAsInt() == data.get("id").getAsInt()) {
                    return StubServer.ok(pile);
                }
            }
            return StubServer.fail("充电桩不存在");
        });
    }

    /**
     * Squared equirectangular distance in radians: enough to order nearby piles.
     */
    private static double distance(double lat, double lng, JsonObject pile) {
        double dLat = Math.toRadians(pile.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(pile.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
