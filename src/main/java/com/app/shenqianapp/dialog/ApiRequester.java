/*
 * Every public method builds one request from its arguments and hands it to call, so the threading
 * is set in one place. One static api serves every instance. Map-taking methods build their body
 * through json, and the uploads build theirs through filePart. No method keeps state of its own,
 * so calls can come in any order, and each answer goes only to the observer passed with that call.
 */
package com.app.shenqianapp.dialog;

import android.app.Activity;

import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.face.FaceLivenessExpActivity;
import com.app.shenqianapp.http.net.ApiClient;
import com.app.shenqianapp.http.net.ApiService;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request facade of the presenters: each call goes to the ApiService method of the same job, works
 * on the io thread and answers the observer on the main thread. Calls taking a map send it as a JSON
 * body; the uploads send the file as a multipart form with the ids as query parameters, and
 * submitStrings and verify send only query parameters.
 */
public class ApiRequester {

    /**
     * Built once when the class loads, and shared by every instance and by static callers.
     */
    public static final ApiService api = new ApiClient().getApiService();

    public ApiRequester(Activity activity) {
    }

    /**
     * Nothing is sent until subscribe runs here. subscribeOn moves the network work to the io
     * pool, and observeOn moves onNext, onError and onComplete to the main thread, so observers
     * may touch views.
     */
    private static void call(Observable<BaseResponse> request, Observer<? super BaseResponse> observer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Every map-taking method here goes through this. It tags the map's JSON text as
     * application/json;charset=UTF-8.
     */
    public static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtils.mapToJson(map));
    }

    /**
     * The form part "file" that FaceLivenessExpActivity builds for its own upload. UTF-8 is always
     * supported, so the encoding error cannot happen.
     */
    private static RequestBody filePart(File file) {
        try {
            // Both uploadFile overloads use this one part, so head portraits and the other
            // pictures reach the server in the same form shape.
            return FaceLivenessExpActivity.buildImagePart(file);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    // 账号
    public void login(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // The reply's status and msg come back in BaseResponse, as for every call below.
        call(api.login(json(map)), observer);
    }

    /** Sends the registration SMS code to user.pnumber. */
    public void getVerificationCode(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.getVerificationCode(json(map)), observer);
    }

    /** Sends the password-reset SMS code to user.pnumber. */
    public void getPasswordCode(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.getPasswordCode(json(map)), observer);
    }

    public void register(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.register(json(map)), observer);
    }

    public void submitUser(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to the otherLogin endpoint, not to one named after this method.
        call(api.otherLogin(json(map)), observer);
    }

    public void updateUser(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to the updateImUser endpoint.
        call(api.updateImUser(json(map)), observer);
    }

    public void uploadFile(String userId, File file, Observer<? super BaseResponse> observer) {
        // The three-argument overload sends the head portrait through uploadHeadPortrait. The
        // four-argument uploadFile below goes to uploadPicture instead.
        call(api.uploadHeadPortrait(userId, filePart(file)), observer);
    }

    public void submitStrings(String userId, String ip, Observer<? super BaseResponse> observer) {
        // Sends only userId and ip through setUser; no JSON body is built.
        call(api.setUser(userId, ip), observer);
    }

    // 用户
    public void getUserInfo(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to the getUser endpoint.
        call(api.getUser(json(map)), observer);
    }

    public void getUsers(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.getUsers(json(map)), observer);
    }

    public void getNearbyUsers(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.getNearbyUsers(json(map)), observer);
    }

    public void searchUsers(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.searchUsers(json(map)), observer);
    }

    /** Records a profile view (type 1) or a free unlock (2 album, 3 contact) of otherId by me. */
    public void verify(String type, String otherId, Observer<? super BaseResponse> observer) {
        // The viewer id is always the signed-in user's id from UserManager, turned into text (e.g.
        // 42 becomes "42"); the caller gives only type and otherId.
        call(api.setRecord(String.valueOf(UserManager.getUserId()), type, otherId), observer);
    }

    public void getVisitors(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Visitors are read from the getHistory endpoint.
        call(api.getHistory(json(map)), observer);
    }

    public void getMyFriendList(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Friends come from getMyImUsers.
        call(api.getMyImUsers(json(map)), observer);
    }

    public void getSysNotice(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Notices come from getNotice.
        call(api.getNotice(json(map)), observer);
    }

    // 喜欢、黑名单、评价、举报、反馈
    /** Likes data.userid. */
    public void likeUser(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addFollowUser(json(map)), observer);
    }

    /** Takes back the like of data.userid. */
    public void unlikeUser(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.deleteFollowUser(json(map)), observer);
    }

    public void getUserList(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to getMyFollowUsers.
        call(api.getMyFollowUsers(json(map)), observer);
    }

    public void addBlacklist(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addBlacklist(json(map)), observer);
    }

    public void getBlacklist(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.getBlacklist(json(map)), observer);
    }

    public void removeFromBlacklist(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Removal goes to deleteBlacklist; adding and listing use addBlacklist and getBlacklist
        // above.
        call(api.deleteBlacklist(json(map)), observer);
    }

    public void evaluationInfo(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Reads through getMyEvaluate; submitEvaluation below writes through addEvaluate.
        call(api.getMyEvaluate(json(map)), observer);
    }

    public void submitEvaluation(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addEvaluate(json(map)), observer);
    }

    public void addReport(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addReport(json(map)), observer);
    }

    public void submitFeedback(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.submitFeedback(json(map)), observer);
    }

    // 相册与文件
    public void getFiles(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // The album list comes from selectUserAlbums.
        call(api.selectUserAlbums(json(map)), observer);
    }

    /** Records that data.sourceid has burned the burn-after-reading photo data.id. */
    public void insertAlbum(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.insertAlbum(json(map)), observer);
    }

    /** Restores my burned photos. */
    public void deleteAlbum(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.deleteAlbum(json(map)), observer);
    }

    public void countAlbum(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.countAlbum(json(map)), observer);
    }

    public void updateSee(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to the updateFile endpoint.
        call(api.updateFile(json(map)), observer);
    }

    public void deleteFile(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.deleteFile(json(map)), observer);
    }

    /** ftype: 0 album (id user), 1 appointment (id appointment), 3 apply photo (id user), 4 report (id report). */
    public void uploadFile(String id, File file, int ftype, Observer<? super BaseResponse> observer) {
        // ftype goes to uploadPicture together with the id, so one endpoint serves all four kinds
        // listed above.
        call(api.uploadPicture(id, ftype, filePart(file)), observer);
    }

    // 约会
    public void publishAppointment(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addAppointment(json(map)), observer);
    }

    public void endAppointment(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Ending an appointment is sent as an update through updateAppointment.
        call(api.updateAppointment(json(map)), observer);
    }

    public void getAppointments(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.selectAppointmentPosts(json(map)), observer);
    }

    public void getMyAppointments(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Uses selectDateAppointmentPosts, while getAppointments above uses
        // selectAppointmentPosts.
        call(api.selectDateAppointmentPosts(json(map)), observer);
    }

    public void getAppointmentList(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to the imUser endpoint.
        call(api.imUser(json(map)), observer);
    }

    public void getAppointmentDetail(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.selectAppointmentPost(json(map)), observer);
    }

    public void addAppointmentDetails(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addAppointmentDetails(json(map)), observer);
    }

    public void addAppointmentComment(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addAppointmentComment(json(map)), observer);
    }

    /** Praises (data.state 0) or applications (1) to my appointments. */
    public void getAppointmentApplies(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.selectApply(json(map)), observer);
    }

    /** Comments on my appointments. */
    public void getAppointmentComments(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.selectAppointmentPostComments(json(map)), observer);
    }

    // 钱包与会员
    public void getWallet(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Wallet data comes from getPayTypeTable.
        call(api.getPayTypeTable(json(map)), observer);
    }

    public void createWechatOrder(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.payWx(json(map)), observer);
    }

    public void createAlipayOrder(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // The Alipay order comes from payAlipay; the WeChat order above comes from payWx.
        call(api.payAlipay(json(map)), observer);
    }

    /** Pays from the wallet (commodityid 3 transfer, 4 album, 5 publishing, 6 user data). */
    public void pay(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.payTransaction(json(map)), observer);
    }

    public void withdraw(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Withdrawal goes to payMoney.
        call(api.payMoney(json(map)), observer);
    }

    /** Binds the WeChat account that withdrawals are paid to. */
    public void bindWechat(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.payCash(json(map)), observer);
    }

    /** VIP plans and pay methods. */
    public void getVipReception(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.pleasePay(json(map)), observer);
    }

    /** Buys VIP from the wallet. */
    public void createOrder(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        call(api.addVip(json(map)), observer);
    }

    /** Converts coins or virtual coins into VIP days. */
    public void saveDaySetting(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        // Goes to convertVip; createOrder above buys with wallet money through addVip instead.
        call(api.convertVip(json(map)), observer);
    }
}
