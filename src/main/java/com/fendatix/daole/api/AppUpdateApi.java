/*
 * Declares the update check, which posts form fields to app.update and yields an AppInfoBean
 * inside BaseResult.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.bean.AppInfoBean;
import com.fendatix.daole.bean.BaseResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface AppUpdateApi {
    @FormUrlEncoded
    @POST("app.update")
    Observable<BaseResult<AppInfoBean>> checkUpdate(@FieldMap Map<String, Object> params);
}
