/*
 * Keeps one process-wide factory whose getManager builds the Retrofit client on first use, then
 * creates and caches one service implementation per interface class. Calls are synchronized, so
 * concurrent first calls share one client and one instance per interface.
 */
package com.fendatix.common.api;

import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.App;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes and keeps one Retrofit service per API interface, against the app's base_url setting.
 */
public class ManagerFactory {
    private static final ManagerFactory FACTORY = new ManagerFactory();
    private final Map<Class<?>, Object> managers = new HashMap<>();
    private Retrofit retrofit;

    public static ManagerFactory getFactory() {
        return FACTORY;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getManager(Class<T> api) {
        if (retrofit == null) {
            // Needs App.getInstance() to be set before the first call; the Gson converter parses
            // bodies, and the RxJava adapter lets interface methods return Observable.
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        T manager = (T) managers.get(api);
        if (manager == null) {
            manager = retrofit.create(api);
            managers.put(api, manager);
        }
        return manager;
    }
}
