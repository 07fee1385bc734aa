/*
 * Retrofit interface whose paths resolve against HttpService's base URL; every call yields an
 * HttpResult envelope as an Observable for ApiRequest. GET calls take query parameters, and the
 * save and payment POSTs take a JSON body from HttpService.object2Body. The complete and refund
 * POSTs carry orderId in the URL query rather than in a body.
 */
package com.quasavex.scsgk.ih_patient.net;

import com.quasavex.ih_common.net.HttpResult;
import com.quasavex.scsgk.ih_patient.bean.CommonDocumentBean;
import com.quasavex.scsgk.ih_patient.bean.HsjcListBean;
import com.quasavex.scsgk.ih_patient.bean.HsjcOrderListBean;
import com.quasavex.scsgk.ih_patient.bean.ManagerUserBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {

    @GET("nuclein/getProFee")
    Observable<HttpResult<List<HsjcListBean>>> nucleinGetProFee();

    @GET("officialDispatch/getAllMsgByCode")
    Observable<HttpResult<CommonDocumentBean>> getOfficialDispatchAllMsgByCode(@QueryMap Map<String, Object> map);

    @POST("nuclein/saveOrder")
    Observable<HttpResult<String>> nucleinSaveOrder(@Body RequestBody body);

    @POST("pay/inquiryPay")
    Observable<HttpResult<String>> inquiryPay(@Body RequestBody body);

    @GET("nuclein/list")
    Observable<HttpResult<List<HsjcOrderListBean>>> getHsjcNucleinList(@Query("userId") String userId);

    @POST("nuclein/complete")
    Observable<HttpResult<String>> nucleinComplete(@Query("orderId") String orderId);

    @POST("nuclein/refund")
    Observable<HttpResult<String>> nucleinRefund(@Query("orderId") String orderId);

    @GET("patient/list")
    Observable<HttpResult<List<ManagerUserBean>>> getPatientList(@Query("userId") String userId);
}
