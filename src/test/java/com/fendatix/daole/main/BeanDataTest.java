/*
 * Checks the app's Parcelable beans in two ways. Live API calls to the stub server, made
 * synchronous with RxJava's toBlocking(), must parse into beans with their key fields filled.
 * Separately, each bean is filled by reflection with a distinct value in every field, written to a
 * Parcel and read back. Comparing the Gson JSON of the original and the copy exposes any field
 * that is lost or read in the wrong order.
 */
package com.fendatix.daole.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.BookingApi;
import com.fendatix.daole.api.MainApi;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.bean.OrderProductItemBean;
import com.fendatix.daole.bean.OrderTimeLineBean;
import com.fendatix.daole.bean.OutletsBean;
import com.fendatix.daole.bean.PeccancyBean;
import com.fendatix.daole.bean.UsingHelpBean;
import com.fendatix.daole.bean.WaitingPayBean;
import com.fendatix.daole.bean.WalletInfoBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;

import static org.junit.Assert.*;

/**
 * D1: the first commit's Parcelable beans read the server's JSON and come back whole from a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanDataTest {
    private final Gson gson = new Gson();
    /**
     * Incremented on every fill call, including calls for beans and lists. No two scalar fields
     * share a value, so two swapped fields always differ in the JSON.
     */
    private int counter;

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void d1BeansReadTheServersJson() throws Exception {
        TestSupport.startServer();
        ManagerFactory factory = ManagerFactory.getFactory();
        OrderDetailBean order = factory.getManager(OrderApi.class)
                .orderDetail(ApiEndpoints.orderDetail("{\"orderId\":\"1001\"}")).toBlocking().first().getData();
        assertEquals("1001", order.getOrderId());
        assertNotNull(order.getCarNo());
        WalletInfoBean wallet = factory.getManager(WalletApi.class)
                .walletInfo(ApiEndpoints.walletInfoParams()).toBlocking().first().getData();
        assertNotNull(wallet.getCanUseMoney());
        OutletsBean outlet = factory.getManager(BookingApi.class)
                .areaOutlets(ApiEndpoints.areaOutletsParams("{\"hostId\":1}")).toBlocking().first().getData()
                .get(0).getOutlets().get(0);
        assertNotNull(outlet.getName());
        UsingHelpBean help = factory.getManager(MainApi.class)
                .helpInfo(ApiEndpoints.buildParams("{\"type\":3}")).toBlocking().first().getData();
        assertEquals("如何用车", help.getHelp().getTitle());
    }

    /** Every field set to its own value, so a read out of the written order shows. */
    @Test
    public void everyFieldKeepsItsPlaceInTheParcel() throws Exception {
        for (Class<?> type : new Class<?>[]{OrderDetailBean.class, OrderProductItemBean.class, OrderTimeLineBean.class,
                OutletsBean.class, PeccancyBean.class, UsingHelpBean.class, WaitingPayBean.class, WalletInfoBean.class}) {
            Object bean = fill(type, 0);
            // Gson serializes fields by name, so the JSON strings match only if every field reads
            // back into its own place.
            assertEquals(type.getSimpleName(), gson.toJson(bean), gson.toJson(roundTrip((Parcelable) bean)));
        }
    }

    private static Parcelable roundTrip(Parcelable bean) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(bean, 0);
        // Rewinds to the start before reading; without it readParcelable would start at the end of
        // the written data.
        parcel.setDataPosition(0);
        Parcelable copy = parcel.readParcelable(bean.getClass().getClassLoader());
        parcel.recycle();
        return copy;
    }

    private Object fill(Type type, int depth) throws Exception {
        // For a generic type such as List<OutletsBean> the raw class is List; the type argument is
        // used below.
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        counter++;
        if (cls == String.class) return "v" + counter;
        if (cls == int.class || cls == Integer.class) return counter;
        // Longs are offset by 1000, so a long never equals an int filled at the same counter
        // value.
        if (cls == long.class || cls == Long.class) return 1000L + counter;
        if (cls == java.util.List.class) {
            // Returns a one-element list of the element type; below depth 3 the list itself
            // becomes null, which stops self-referencing beans from recursing forever.
            return depth > 2 ? null : Collections.singletonList(fill(((ParameterizedType) type).getActualTypeArguments()[0], depth + 1));
        }
        if (depth > 2) return null;
        // Gson creates the instance from "{}" even when the class has no no-argument constructor.
        Object bean = gson.fromJson("{}", cls);
        // Fills the fields of every superclass up to Object, skipping statics such as a CREATOR,
        // so inherited fields are tested too.
        for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, fill(field.getGenericType(), depth + 1));
                }
            }
        }
        return bean;
    }
}
