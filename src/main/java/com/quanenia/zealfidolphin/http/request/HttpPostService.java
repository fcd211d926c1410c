/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server endpoint to an
 * RxJava Observable of the shared BaseResult wrapper. The type argument of BaseResult tells the
 * converter how to parse the payload, and raw BaseResult is used where only the status matters.
 * Requests come in four styles: JSON-style bodies from a String map (@Body), URL query maps for
 * GETs (@QueryMap), multipart uploads pairing one file part with a map of text parts, and a single
 * form-encoded call. Callers build the maps themselves, so this interface fixes no parameter
 * names.
 */
package com.quanenia.zealfidolphin.http.request;

import com.quanenia.zealfidolphin.http.model.AppVersion;
import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.KfjrBean;
import com.quanenia.zealfidolphin.http.model.PageQueryBean;
import com.quanenia.zealfidolphin.http.model.PayBean;
import com.quanenia.zealfidolphin.http.model.PayResultBean;
import com.quanenia.zealfidolphin.http.model.ProductBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.RegionTree;
import com.quanenia.zealfidolphin.http.model.ServiceInfo;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.StatData;
import com.quanenia.zealfidolphin.http.model.SysResource;
import com.quanenia.zealfidolphin.http.model.GarbefenBean;
import com.quanenia.zealfidolphin.http.model.User;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;
import com.prisadex.dolphin_lib.http.model.base.BaseResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Every path has no leading slash, so Retrofit resolves it relative to the base URL, keeping any
 * path segments that base URL already has. A Retrofit instance built with an RxJava call adapter
 * creates the implementation, and a request is only issued when the returned Observable is
 * subscribed.
 */
public interface HttpPostService {
    /**
     * The body map is serialized by whatever converter the Retrofit instance was built with, so
     * its keys become the request's field names exactly as given.
     */
    @POST("auth/login")
    Observable<BaseResult<User>> userLogin(@Body HashMap<String, String> body);

    @POST("auth/logout")
    Observable<BaseResult> userLoginOut(@Body HashMap<String, String> body);

    @POST("admin/register")
    Observable<BaseResult<User>> userRegister(@Body HashMap<String, String> body);

    @POST("admin/resetPassword")
    Observable<BaseResult> resetPwdForForgetLoginPwd(@Body HashMap<String, String> body);

    @POST("admin/getVerificationCode")
    Observable<BaseResult<String>> getVerifCodeForLoginPwd(@Body HashMap<String, String> body);

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value at call
     * time. Because a HashMap has no defined iteration order, the order of parameters in the URL
     * is unspecified.
     */
    @GET("auth/info2")
    Observable<BaseResult<UserInfo>> getUserInfo(@QueryMap HashMap<String, String> querys);

    @GET("auth/getKefuVersion")
    Observable<BaseResult<AppVersion>> getAppVersion(@QueryMap HashMap<String, String> querys);

    @GET("wxKefuCust/getWxKefuCust")
    Observable<BaseResult<Customer>> getCustomerInfo(@QueryMap HashMap<String, String> querys);

    /**
     * This call and updateCustomerInfo_2 post to different paths. This one parses a list of
     * Customer from the reply, while the other keeps only the raw result.
     */
    @POST("wxKefuCust/add")
    Observable<BaseResult<ArrayList<Customer>>> updateCustomerInfo(@Body HashMap<String, String> body);

    @POST("wxKefuCust/add2")
    Observable<BaseResult> updateCustomerInfo_2(@Body HashMap<String, String> body);

    @POST("wxKefuCust/setBlock")
    Observable<BaseResult> blackCustomer(@Body HashMap<String, String> body);

    @POST("product/getProdInfoForAPP")
    Observable<BaseResult<List<ProductBean>>> getProducts(@Body HashMap<String, String> body);

    @POST("product/addOrder")
    Observable<BaseResult<PayBean>> pay(@Body HashMap<String, String> body);

    @POST("product/getPayOrderStatus")
    Observable<BaseResult<PayResultBean>> queryPayResult(@Body HashMap<String, String> body);

    @GET("chat/getForwardList")
    Observable<BaseResult<List<GarbefenBean>>> queryGarbefenList(@QueryMap HashMap<String, String> querys);

    @GET("wxKefuCust/getWxKefuCustList")
    Observable<BaseResult<PageQueryBean>> queryDaysCustomerList(@QueryMap HashMap<String, String> querys);

    @GET("product/getComProdInfo")
    Observable<BaseResult<ServiceInfo>> queryCurrentService(@QueryMap HashMap<String, String> querys);

    @GET("colleague/getColleagueInfo")
    Observable<BaseResult<List<Company>>> getColleagueList(@QueryMap HashMap<String, String> querys);

    /**
     * Returns the created Sessions.Session so the caller can open it without a separate lookup;
     * createColleaguesSession does the same for group chats.
     */
    @POST("colleague/addColleagueList")
    Observable<BaseResult<Sessions.Session>> addColleagueSession(@Body HashMap<String, String> body);

    @GET("wxKefuCust/getWxKefuCustListByKeywords")
    Observable<BaseResult<List<Customer>>> queryKeyCustomerList(@QueryMap HashMap<String, String> querys);

    @GET("wxKefuCust/getRegionTree")
    Observable<BaseResult<RegionTree>> getRegionTree(@QueryMap HashMap<String, String> querys);

    /**
     * Customer conversations come from the chat/ paths and colleague conversations from the
     * colleague/ paths. Each pair of methods shares the same Session result type, so one list
     * model can show either.
     */
    @GET("chat/getConversation")
    Observable<BaseResult<List<Sessions.Session>>> getSessions(@QueryMap HashMap<String, String> querys);


    @GET("colleague/getColleagueConversation")
    Observable<BaseResult<List<Sessions.Session>>> getColleagueSessions(@QueryMap HashMap<String, String> querys);

    @POST("chat/setConversationStatus")
    Observable<BaseResult> updateCustomerSessionStatus(@Body HashMap<String, String> body);

    @POST("colleague/setConversationStatus")
    Observable<BaseResult> updateColleagueSessionStatus(@Body HashMap<String, String> body);

    @POST("chat/doJoin")
    Observable<BaseResult> doJoinCustomerSession(@Body HashMap<String, String> body);

    @POST("chat/joinUp")
    Observable<BaseResult> updateJoinStatus(@Body HashMap<String, String> body);

    @POST("colleague/addGroupChat")
    Observable<BaseResult<Sessions.Session>> createColleaguesSession(@Body HashMap<String, String> body);

    @POST("chat/invitation")
    Observable<BaseResult> inviteColleague(@Body HashMap<String, String> body);

    @POST("colleague/invitation")
    Observable<BaseResult> inviteColleague_1(@Body HashMap<String, String> body);

    @POST("chat/setRead")
    Observable<BaseResult> setSessionHasRead(@Body HashMap<String, String> body);

    @POST("colleague/setRead")
    Observable<BaseResult> setSessionHasRead_1(@Body HashMap<String, String> body);

    /**
     * Fetches the records of one conversation list from the chat/ side; getSessionings_1 uses
     * colleague/getRecordsByListId2, and both parse into Sessions.Session items.
     */
    @GET("chat/getRecordsByListId")
    Observable<BaseResult<List<Sessions.Session>>> getSessionings(@QueryMap HashMap<String, String> querys);

    @GET("colleague/getRecordsByListId2")
    Observable<BaseResult<List<Sessions.Session>>> getSessionings_1(@QueryMap HashMap<String, String> querys);

    @Multipart
    @POST("auth/upload")
    Observable<BaseResult<String>> uploadAcatar(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> body);


    /**
     * Posted as multipart, so the profile fields travel in the PartMap alongside the file part,
     * and only the status of the reply is parsed.
     */
    @Multipart
    @POST("auth/updateAdminInfo")
    Observable<BaseResult> updateColleagueInfo(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> body);

    @GET("chat/searchChatAndConversation")
    Observable<BaseResult<HistorySearchBean>> getSearchSessions(@QueryMap HashMap<String, String> querys);

    @POST("auth/savePushToken")
    Observable<BaseResult> commitPushData(@Body HashMap<String, String> body);

    @GET("chat/getAccountAppId")
    Observable<BaseResult<List<StatData.StatName>>> getStatNames(@QueryMap HashMap<String, String> querys);

    @GET("chat/stat2")
    Observable<BaseResult<List<StatData.StatBean>>> getStatData(@QueryMap HashMap<String, String> querys);

    @GET("admin/getRegisterVerificationCode")
    Observable<BaseResult<String>> getRegisterCode(@QueryMap HashMap<String, String> querys);

    @GET("chat/downloadImage")
    Observable<BaseResult> downloadUserInfo(@QueryMap HashMap<String, String> querys);

    /**
     * The three file-send calls share one signature and differ only in path: chat/sendImage2,
     * colleague/sendFile and chat/sendFile2. Each returns the resulting message as a Session.
     */
    @Multipart
    @POST("chat/sendImage2")
    Observable<BaseResult<Sessions.Session>> sendFileMsg(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("colleague/sendFile")
    Observable<BaseResult<Sessions.Session>> sendFileMsg_1(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> body);

    /**
     * Accepts any Map rather than only HashMap, like the other two send calls, so callers may pass
     * a map whose order they control.
     */
    @Multipart
    @POST("chat/sendFile2")
    Observable<BaseResult<Sessions.Session>> sendFileMsg_0(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> body);


    /**
     * Text messages go to chat/sendMsg2 for customers and colleague/sendMsg for colleagues. Both
     * replies parse into the Session that records the sent message.
     */
    @POST("chat/sendMsg2")
    Observable<BaseResult<Sessions.Session>> sendMsg(@Body HashMap<String, String> body);

    @POST("colleague/sendMsg")
    Observable<BaseResult<Sessions.Session>> sendMsg_1(@Body HashMap<String, String> body);

    @POST("chat/forwardMsg")
    Observable<BaseResult<Sessions.Session>> garbeFenMsg(@Body HashMap<String, String> body);

    /**
     * This posts to colleague/forwardMsg, while garbeFenMsg posts to chat/forwardMsg.
     */
    @POST("colleague/forwardMsg")
    Observable<BaseResult<Sessions.Session>> garbeFenMsg_1(@Body HashMap<String, String> body);

    /**
     * Only the status is parsed, so a caller that needs the mode the server now reports must fetch
     * it again.
     */
    @POST("chat/setRobotStatus")
    Observable<BaseResult> switchModeRobotOrPeople(@Body HashMap<String, String> body);

    @POST("wxKefuCust/doRelat")
    Observable<BaseResult> bindCustomer(@Body HashMap<String, String> body);

    /**
     * Unlike the other state-changing calls this one is a GET with query parameters, and the reply
     * is parsed as the affected Session.
     */
    @GET("chat/rollbackMsg")
    Observable<BaseResult<Sessions.Session>> rollbackMsg(@QueryMap HashMap<String, String> querys);


    /**
     * Loads the welcome text and the question list together in a single WelComeAndQuestion object.
     * The add, delete, update and move calls below then change the entries one by one.
     */
    @GET("conversation/getConversationList")
    Observable<BaseResult<WelComeAndQuestion>> getWelcomAndQuestions(@QueryMap HashMap<String, String> querys);

    @POST("conversation/addSystemQue")
    Observable<BaseResult> addQuestion(@Body HashMap<String, String> body);

    @POST("conversation/delSystemQue")
    Observable<BaseResult> delQuestion(@Body HashMap<String, String> body);

    /**
     * updateWelcome and updateQuestions post to the same conversation/updateConversation path. The
     * keys the caller puts in the map decide which content the server changes.
     */
    @POST("conversation/updateConversation")
    Observable<BaseResult> updateWelcome(@Body HashMap<String, String> body);

    @POST("conversation/uptSystemQue")
    Observable<BaseResult> updateQuestion(@Body HashMap<String, String> body);

    @POST("colleague/uptGroupChat")
    Observable<BaseResult> updateColleagueSessionInfo(@Body HashMap<String, String> body);

    @POST("conversation/updateConversation")
    Observable<BaseResult> updateQuestions(@Body HashMap<String, String> body);

    /**
     * The only form-encoded call: the map entries are sent as application/x-www-form-urlencoded
     * fields rather than through the body converter.
     */
    @FormUrlEncoded
    @POST("conversation/moveSystemQue2")
    Observable<BaseResult> moveQuestion(@FieldMap HashMap<String, String> body);

    /**
     * Returns the uploaded file's reference as a String for the caller to place in a later
     * question update; uploadAcatar and uploadKfjrAcatar return the same way.
     */
    @Multipart
    @POST("conversation/upload")
    Observable<BaseResult<String>> uploadQuestionFile(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> body);

    @GET("fastReply/getFastReplyGroup")
    Observable<BaseResult<List<QuickReplyBean>>> getQuickReply(@QueryMap HashMap<String, String> querys);

    /**
     * This path has more segments than the others but still resolves against the same base URL, so
     * it reaches the same host.
     */
    @GET("bdfenqiSysResource/resourceDef/api/getResourcePub/v1")
    Observable<BaseResult<SysResource>> getSysResouces(@QueryMap HashMap<String, String> querys);

    @GET("account/getList")
    Observable<BaseResult<List<KfjrBean>>> queryKfjrList(@QueryMap HashMap<String, String> querys);

    @POST("account/add")
    Observable<BaseResult<KfjrBean>> addKfjrChannel(@Body HashMap<String, String> body);

    @POST("account/update")
    Observable<BaseResult<KfjrBean>> updateKfjrChannel(@Body HashMap<String, String> body);

    /**
     * Mirrors uploadAcatar under the account/ path, and the returned String is meant to go into a
     * later add or update of the channel.
     */
    @Multipart
    @POST("account/upload")
    Observable<BaseResult<String>> uploadKfjrAcatar(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> body);
}
