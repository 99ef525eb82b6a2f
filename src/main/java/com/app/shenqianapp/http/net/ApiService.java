/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which ApiClient turns into an
 * implementation bound to its base URL and OkHttp client. Every method sends a POST to a path
 * relative to that base URL and returns an RxJava Observable of the reply, parsed by Gson into
 * BaseResponse. Calls pass through ApiClient's interceptors, so requests other than the three
 * upload paths are encrypted by RequestInterceptor before sending, and every response is decrypted
 * before parsing. Nothing is sent until the Observable is subscribed, and each subscription makes
 * a fresh call.
 */
package com.app.shenqianapp.http.net;

import com.app.shenqianapp.entity.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most methods take a prebuilt RequestBody and carry a fixed header that marks it as UTF-8 JSON.
 * setUser, setRecord and the upload methods put their arguments into the URL query, and faceMatch
 * and the uploads carry no Content-type header. getVerificationCode and resendVerificationCode
 * post to the same path. RequestInterceptor matches the headPortrait, headVideo and
 * uploadPictureFile paths as text, so renaming those paths here changes whether the request is
 * encrypted.
 */
public interface ApiService {

    //IM注册
    @POST("imUser/register")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> register(@Body RequestBody body);

    //IM修改信息
    @POST("imUser/updateImuser")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> updateImUser(@Body RequestBody body);

    //IM登录
    @POST("imUser/login")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> login(@Body RequestBody body);

    /**
     * Posts a JSON body to imUser/pwdCode. Like the other JSON endpoints, it is encrypted by
     * RequestInterceptor on the way out, and its reply is decrypted before Gson builds the
     * BaseResponse.
     */
    @POST("imUser/pwdCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getPasswordCode(@Body RequestBody body);

    //IM获取验证码
    @POST("imUser/getvCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getVerificationCode(@Body RequestBody body);

    //IM第三方登录
    @POST("imUser/otherLogin")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> otherLogin(@Body RequestBody body);

    //IM获取验证码
    @POST("imUser/getvCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> resendVerificationCode(@Body RequestBody body);

    //ip
    @POST("userdata/setuser")
    Observable<BaseResponse> setUser(@Query("id") String id, @Query("ip") String ip);

    //足迹
    @POST("userdata/setRecord")
    Observable<BaseResponse> setRecord(@Query("id") String id, @Query("type") String type, @Query("otherid") String otherid);

    //发布约会获取约会IM用户列表
    @POST("appointment/selectApply")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> selectApply(@Body RequestBody body);

    //发布约会
    @POST("appointment/addAppointment")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addAppointment(@Body RequestBody body);

    //修改约会
    @POST("appointment/updateAppointment")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> updateAppointment(@Body RequestBody body);

    //获取约会IM用户
    @POST("appointment/imUser")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> imUser(@Body RequestBody body);

    //约会跟进
    @POST("appointment/addAppointmentDetails")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addAppointmentDetails(@Body RequestBody body);

    //获取约会信息
    @POST("appointment/selectAppointmentPosts")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> selectAppointmentPosts(@Body RequestBody body);

    //获取近期约过的人
    @POST("appointment/selectDateAppointmentPosts")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> selectDateAppointmentPosts(@Body RequestBody body);

    //获取约会信息
    @POST("appointment/selectAppointmentPost")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> selectAppointmentPost(@Body RequestBody body);

    //添加评价
    @POST("userEvaluate/add")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addEvaluate(@Body RequestBody body);

    //获取我评价的人
    @POST("userEvaluate/getmyEvaluate")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getMyEvaluate(@Body RequestBody body);

    //添加约会评论
    @POST("appointmentComment/addAppointmentComment")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addAppointmentComment(@Body RequestBody body);

    //获取约会评论
    @POST("appointmentComment/selectAppointmentPostComments")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> selectAppointmentPostComments(@Body RequestBody body);

    //添加黑名单
    @POST("myBlacklist/add")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addBlacklist(@Body RequestBody body);

    //获取黑名单
    @POST("myBlacklist/getMyBlacklist")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getBlacklist(@Body RequestBody body);

    //删除黑名单
    @POST("myBlacklist/delete")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> deleteBlacklist(@Body RequestBody body);

    //添加关注
    @POST("myFollowUser/add")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addFollowUser(@Body RequestBody body);

    //获取我关注的人
    @POST("myFollowUser/getmyFollowUser")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getMyFollowUsers(@Body RequestBody body);

    //删除关注
    @POST("myFollowUser/delete")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> deleteFollowUser(@Body RequestBody body);

    //举报
    @POST("report/add")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addReport(@Body RequestBody body);

    //意见反馈
    @POST("extension/feedback")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> submitFeedback(@Body RequestBody body);

    //分享使用记录
    @POST("extension/share")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> shareExtension(@Body RequestBody body);

    //下载使用记录
    @POST("extension/download")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> downloadExtension(@Body RequestBody body);

    //系统公告
    @POST("extension/notice")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getNotice(@Body RequestBody body);

    //获取im用户
    @POST("userdata/myImusers")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getMyImUsers(@Body RequestBody body);

    //获取好友信息
    @POST("userdata/getusers")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getUsers(@Body RequestBody body);

    //获取好友信息
    @POST("userdata/getuser")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getUser(@Body RequestBody body);

    //查找好友
    @POST("userdata/searchusers")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> searchUsers(@Body RequestBody body);

    //获取附近好友
    @POST("userdata/getNearbyUsers")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getNearbyUsers(@Body RequestBody body);

    //获取历史记录
    @POST("userdata/getHistory")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getHistory(@Body RequestBody body);

    //wx支付
    @POST("pay/payWx")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> payWx(@Body RequestBody body);

    //alipay支付
    @POST("pay/alipay")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> payAlipay(@Body RequestBody body);

    //提现
    @POST("pay/payMoney")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> payMoney(@Body RequestBody body);

    //交易
    @POST("pay/payTransaction")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> payTransaction(@Body RequestBody body);

    //获取交易记录
    @POST("pay/payTypeTable")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getPayTypeTable(@Body RequestBody body);

    //请款
    @POST("pay/PleasePay")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> pleasePay(@Body RequestBody body);

    //现金
    @POST("pay/payCash")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> payCash(@Body RequestBody body);

    //添加相册
    @POST("album/insertAlbum")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> insertAlbum(@Body RequestBody body);

    //相册查询
    @POST("album/selectUserAlbums")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> selectUserAlbums(@Body RequestBody body);

    //删除相册
    @POST("album/deleteAlbum")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> deleteAlbum(@Body RequestBody body);

    //获取相册计数
    @POST("album/countAlbum")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> countAlbum(@Body RequestBody body);

    //更新文件
    @POST("imFile/updateFile")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> updateFile(@Body RequestBody body);

    //删除文件
    @POST("imFile/deleteFile")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> deleteFile(@Body RequestBody body);

    //购买VIP
    @POST("Qsfdlb/addVip")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> addVip(@Body RequestBody body);

    //兑换VIP
    @POST("Qsfdlb/convertVip")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> convertVip(@Body RequestBody body);

    //图片反欺诈
    @POST("anti_fraud/img")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> antiFraudImg(@Body RequestBody body);

    //文字反欺诈
    @POST("anti_fraud/text")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> antiFraudText(@Body RequestBody body);

    //提交人脸
    @POST("userdata/faceMatch")
    Observable<BaseResponse> faceMatch(@Body RequestBody body);

    //上传头像
    @POST("imUser/headPortrait")
    Observable<BaseResponse> uploadHeadPortrait(@Query("id") String userId, @Body RequestBody body);

    //上传头像视频
    @POST("imUser/headVideo")
    Observable<BaseResponse> uploadHeadVideo(@Query("id") String userId, @Body RequestBody body);

    //上传图片
    @POST("imFile/uploadPictureFile")
    Observable<BaseResponse> uploadPicture(@Query("id") String userId, @Query("ftype") int ftype, @Body RequestBody body);
}
