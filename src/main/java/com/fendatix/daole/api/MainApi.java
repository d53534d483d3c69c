/*
 * Declares the help.info call, which posts form fields and yields a UsingHelpBean inside
 * BaseResult.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.UsingHelpBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 主界面相关接口
 */
public interface MainApi {

    @FormUrlEncoded
    @POST("help.info")
    Observable<BaseResult<UsingHelpBean>> helpInfo(@FieldMap Map<String, Object> params);
}
