/*
 * Declares the booking calls as Retrofit methods; each posts form-encoded fields to a server
 * method path and yields an Observable of the parsed answer.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.bean.AreaOutletsBean;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.CheckInfoBean;
import com.fendatix.daole.bean.TimeBarBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 预定接口：网点、订单确认、提交、时间轴、续订
 */
public interface BookingApi {

    @FormUrlEncoded
    @POST("area.outlets")
    Observable<BaseResult<List<AreaOutletsBean>>> areaOutlets(@FieldMap Map<String, Object> params);

    /**
     * Typed as CheckInfoBean itself rather than BaseResult, because that class already extends
     * BaseResult with its own data type.
     */
    @FormUrlEncoded
    @POST("check.info")
    Observable<CheckInfoBean> checkInfo(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResult: only success and message are read in a typed way, and data stays untyped.
     */
    @FormUrlEncoded
    @POST("order.submit")
    Observable<BaseResult> submitOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order.timebar")
    Observable<BaseResult<TimeBarBean>> timeBar(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order.continue")
    Observable<BaseResult> continueOrder(@FieldMap Map<String, Object> params);
}
