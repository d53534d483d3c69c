package com.fendatix.daole.util.helper;

import com.fendatix.daole.R;
import com.fendatix.daole.bean.HostBean;
import com.fendatix.daole.rxapp.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

/**
 * The cities (hosts) the service runs in, shipped as res/raw/hosts.json; the chosen city; the
 * stored login token.
 */
public class CityUtil {
    private static List<HostBean> hosts;

    public static synchronized List<HostBean> getCities() {
        if (hosts == null) {
            hosts = new Gson().fromJson(new InputStreamReader(App.getInstance().getResources().openRawResource(R.raw.hosts)),
                    new TypeToken<List<HostBean>>() {
                    }.getType());
        }
        return hosts;
    }

    public static String getCity() {
        return App.getInstance().getCityName();
    }

    /**
     * The chosen city's host id, or "" while no listed city is chosen.
     */
    public static String getCurrentId() {
        for (HostBean host : getCities()) {
            if (host.getName().equals(getCity())) {
                return String.valueOf(host.getId());
            }
        }
        return "";
    }

    public static String getToken() {
        return (String) CacheUtil.get(App.getInstance(), "token", "");
    }

    public static void setToken(String token) {
        CacheUtil.put(App.getInstance(), "token", token);
    }
}
