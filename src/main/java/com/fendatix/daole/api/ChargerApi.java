/*
 * Declares the charger list and detail calls; each answers with ChargingPileBean, as a list or as
 * a single bean, wrapped in BaseResult.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ChargingPileBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 充电桩接口
 */
public interface ChargerApi {

    @FormUrlEncoded
    @POST("charger.list")
    Observable<BaseResult<List<ChargingPileBean>>> chargerList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("charger.detail")
    Observable<BaseResult<ChargingPileBean>> chargerDetail(@FieldMap Map<String, Object> params);
}
