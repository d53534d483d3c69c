/*
 * Declares the order calls. The list and operable calls give OrderBean lists, the detail and
 * pending calls give one OrderDetailBean, and operate sends a car command whose name is the path.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.bean.OrderDetailBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 订单接口
 */
public interface OrderApi {

    @FormUrlEncoded
    @POST("order.list")
    Observable<BaseResult<List<OrderBean>>> orderList(@FieldMap Map<String, Object> params);

    /**
     * Gives the same answer shape as orderList; getOperationableOrderParams sends an empty payload
     * for it.
     */
    @FormUrlEncoded
    @POST("order.operable")
    Observable<BaseResult<List<OrderBean>>> operableOrders(@FieldMap Map<String, Object> params);

    /**
     * ApiEndpoints.orderDetail builds the matching fields, with order.detail as the method.
     */
    @FormUrlEncoded
    @POST("order.detail")
    Observable<BaseResult<OrderDetailBean>> orderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order.pending")
    Observable<BaseResult<OrderDetailBean>> pendingOrder(@FieldMap Map<String, Object> params);

    /**
     * 车辆操作：method 为 car.open / car.lock / car.whistle / car.return
     */
    @FormUrlEncoded
    @POST("{method}")
    Observable<BaseResult> operate(@Path("method") String method, @FieldMap Map<String, Object> params);
}
