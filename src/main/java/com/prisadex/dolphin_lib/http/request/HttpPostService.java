/*
 * Declares the Retrofit endpoints behind the chat screen: service account info, chat history,
 * welcome text with questions, message rollback, and sending a text message or a file. Each method
 * returns an RxJava Observable that emits the server reply wrapped in BaseResult, whose errno and
 * errmsg carry the status. Paths are relative to the base URL given when the Retrofit instance is
 * built. GET calls send their map entries as query parameters; sendMsg sends them as form fields.
 */
package com.prisadex.dolphin_lib.http.request;

import com.prisadex.dolphin_lib.http.model.ServiceBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.prisadex.dolphin_lib.http.model.WelcomeAndQuestion;
import com.prisadex.dolphin_lib.http.model.base.BaseResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface HttpPostService {

    /**
     * 客服信息接口
     */
    @GET("account/getAccountInfo")
    Observable<BaseResult<ServiceBean>> getServiceInfo(@QueryMap HashMap<String, String> builder);

    /***
     * 获取对话历史
     */
    @GET("h5chat/getRecordsByOpenId")
    Observable<BaseResult<List<Sessions.Session>>> getSessions(@QueryMap HashMap<String, String> builder);

    @GET("conversation/getSysWelAndQue")
    Observable<BaseResult<WelcomeAndQuestion>> getWelcomAndQuestions(@QueryMap HashMap<String, String> builder);

    /**
     * Rollback goes through a GET, and its reply carries a single Session rather than the list
     * that getSessions returns.
     */
    @GET("chat/rollbackMsg")
    Observable<BaseResult<Sessions.Session>> rollbackMsg(@QueryMap HashMap<String, String> builder);

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("h5chat/send")
    Observable<BaseResult<Sessions.Session>> sendMsg(@FieldMap HashMap<String, String> builder);

    /**
     * 发送文件
     */
    @Multipart
    @POST("h5chat/sendImage")
    Observable<BaseResult<Sessions.Session>> sendFileMsg(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);


}
