/*
 * Declares the wallet, refund, points and payment calls as form-encoded POSTs, each yielding an
 * Observable of a BaseResult whose data type depends on the call.
 */
package com.fendatix.daole.api;

import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.PointsBean;
import com.fendatix.daole.bean.ReturnMoneyInfoBean;
import com.fendatix.daole.bean.ReturnMoneyListBean;
import com.fendatix.daole.bean.WalletInfoBean;
import com.fendatix.daole.bean.WxPayBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Wallet, refund, points and payment calls; the path is the server's method name.
 */
public interface WalletApi {
    @FormUrlEncoded
    @POST("wallet.info")
    Observable<BaseResult<WalletInfoBean>> walletInfo(@FieldMap Map<String, Object> params);

    /**
     * refund.info and refund.apply both answer with ReturnMoneyInfoBean.
     */
    @FormUrlEncoded
    @POST("refund.info")
    Observable<BaseResult<ReturnMoneyInfoBean>> refundInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refund.apply")
    Observable<BaseResult<ReturnMoneyInfoBean>> applyRefund(@FieldMap Map<String, Object> params);

    /**
     * Typed as Object data, so Gson fills it with whatever structure arrives; only success and
     * message are typed.
     */
    @FormUrlEncoded
    @POST("refund.cancel")
    Observable<BaseResult<Object>> cancelRefund(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refund.list")
    Observable<BaseResult<List<ReturnMoneyListBean>>> refundList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("points.list")
    Observable<BaseResult<List<PointsBean>>> pointsList(@FieldMap Map<String, Object> params);

    /**
     * The data is a single string; ParamsHelper.getAlipayRechargeParams builds fields with this
     * same method name.
     */
    @FormUrlEncoded
    @POST("pay.alipay.order")
    Observable<BaseResult<String>> alipayOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay.alipay.verify")
    Observable<BaseResult<Object>> alipayVerify(@FieldMap Map<String, Object> params);

    /**
     * Pairs with ParamsHelper.getWxPayParams, whose method field is pay.wx.prepay.
     */
    @FormUrlEncoded
    @POST("pay.wx.prepay")
    Observable<BaseResult<WxPayBean>> wxPrepay(@FieldMap Map<String, Object> params);
}
