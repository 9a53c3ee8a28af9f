/*
 * Declares Retrofit endpoints that either take an explicit Authorization header argument or none
 * at all, plus a raw upload to an absolute URL. Each call returns a Call that must be executed or
 * enqueued. Form-encoded methods send their arguments as form fields rather than a JSON body.
 */
package com.evrezo.platform.connectivity.retrofit.services;

import com.evrezo.platform.connectivity.retrofit.responses.EmptyBean;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.google.gson.JsonObject;

import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.RequestBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Url;

public interface PublicAPIService {

    @Headers("x-amz-acl: public-read")
    @PUT
    Call<ResponseBody> getAmazonPictureUploadUrl(@Url String fileUrl, @Body RequestBody file);

    /* Edit customer */
    @PUT("customer")
    Call<EvrezoResponseJson<CustomerVo>> editCustomer(@Header("Authorization") String authorization, @Body JsonObject body);

    /**
     * The Authorization value is passed in by the caller on each request, and the request has no
     * body.
     */
    @POST("auth")
    Call<EvrezoResponseJson<CustomerVo>> authenticate(@Header("Authorization") String authorization);

    /**
     * The JSON object argument is sent as the POST body.
     */
    @POST("accept_invitation")
    Call<EvrezoResponseJson<CustomerVo>> getAcceptInvite(@Body JsonObject body);

    @FormUrlEncoded
    @POST("forgot_password")
    Call<EvrezoResponseJson<EmptyBean>> forgotPassword(@Field("email") String email);


    /**
     * All three arguments are sent as form fields in the order email, password, token.
     */
    @FormUrlEncoded
    @POST("reset_password")
    Call<EvrezoResponseJson<CustomerVo>> resetPassword(@Field("email") String email, @Field("password") String password, @Field("token") String token);

}
