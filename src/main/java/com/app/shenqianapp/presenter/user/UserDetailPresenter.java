/*
 * Sends the user detail screen's requests: profile, files, like and unlike, evaluations,
 * blacklist, payments and verification. Each request method starts from the device info map, adds
 * its own entries and posts it through apiService with a MyDisposableObserver whose onNext first
 * passes the reply to handleResponse. A result reaches the view only when handleResponse accepts
 * it and getView() is not null, so a closed screen gets no callbacks. Blacklisting is the one
 * two-step flow: the NIM friend service is called first, and the backend request is sent only from
 * its success callback.
 */
package com.app.shenqianapp.presenter.user;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.DataBean;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.view.user.UserDetailView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;
import java.util.Map;

public class UserDetailPresenter extends BasePresenter<UserDetailView> {
    public UserDetailPresenter(Activity activity, UserDetailView view) {
        super(activity, view);
    }

    /**
     * 获取用户资料
     */
    public void updateUserProfile(long uid, int prohibit) {
        // The user entry names the target uid and carries the signed-in user's id as follow, the
        // saved location and the caller's prohibit value; the reply data is parsed into one
        // UserBean.
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        UserBean userBean = new UserBean(uid);
        userBean.setFollow(String.valueOf(UserManager.getUserId()));
        userBean.setLng(UserManager.getLongitude());
        userBean.setLat(UserManager.getLatitude());
        userBean.setProhibit(prohibit);
        params.put("user", userBean);
        apiService.getUserInfo(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse res) {
                if (handleResponse(activity, res, true)) {
                    UserBean bean = GsonUtils.convertToBean(res.getData(), UserBean.class);
                    if (getView() != null) {
                        getView().showUserDetail(bean);
                    }
                }
            }
        });
    }

    public void likeUser(long uid) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        // The user entry is built from the signed-in phone number, and the data pair is (signed-in
        // id, uid), the same shape unlikeUser sends.
        UserBean user = new UserBean(UserManager.getPhoneNumber());
        params.put("user", user);
        DataBean data = new DataBean(UserManager.getUserId(), uid);
        params.put("data", data);
        // Success reads no reply data and only calls onLikeSuccess.
        apiService.likeUser(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse res) {
                if (handleResponse(activity, res, false)) {
                    if (getView() != null) {
                        getView().onLikeSuccess();
                    }
                }
            }
        });
    }

    public void unlikeUser(long uid) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        UserBean user = new UserBean(UserManager.getPhoneNumber());
        params.put("user", user);
        DataBean data = new DataBean(UserManager.getUserId(), uid);
        params.put("data", data);
        apiService.unlikeUser(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse res) {
                if (handleResponse(activity, res, false)) {
                    if (getView() != null) {
                        getView().onUnlikeSuccess();
                    }
                }
            }
        });
    }

    public void loadFileList(long uid) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        // The file query names the profile owner by uid and the viewer by sourceid; the reply is
        // parsed as a list of FileBean.
        FileBean fileBean = new FileBean(uid, 0);
        fileBean.setSourceid(UserManager.getUserId());
        params.put("data", fileBean);
        apiService.getFiles(params, new MyDisposableObserver<BaseResponse>(activity, false) {
            @Override
            public void onNext(BaseResponse res) {
                if (handleResponse(activity, res, false)) {
                    List<FileBean> fileList = GsonUtils.objectToList(res.getData(), FileBean.class);
                    if (getView() != null) {
                        getView().showFiles(fileList);
                    }
                }
            }
        });
    }

    /**
     * 加载评估记录
     */
    public void loadEvaluation(long receiveUserId) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        // Only userid is set on the request data; the reply becomes one EvaluationBean.
        DataBean dataBean = new DataBean();
        dataBean.setUserid(receiveUserId);
        params.put("data", dataBean);
        apiService.evaluationInfo(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse res) {
                if (handleResponse(activity, res, false)) {
                    if (getView() != null){
                        EvaluationBean bean = GsonUtils.convertToBean(res.getData(), EvaluationBean.class);
                        getView().showEvaluation(bean);
                    }

                }
            }
        });
    }

    /**
     * 提交评估
     */
    public void submitEvaluation(EvaluationBean bean) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        // The bean goes out as the data entry; success returns nothing to the view but the
        // onEvaluationSubmitted call.
        params.put("data", bean);
        apiService.submitEvaluation(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse res) {
                if (handleResponse(activity, res, false)) {
                    if (getView() != null) {
                        getView().onEvaluationSubmitted();
                    }
                }
            }
        });
    }

    /**
     * 将用户加入黑名单，网易云信黑名单加入成功后再调用业务后台接口
     */
    public void addToBlacklist(long receiveUserId) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        // params is built before the NIM call and captured by its success callback. The NIM
        // account is the id prefixed with im, so 42 becomes im42. onFailed and onException show
        // the same retry message, and the backend is not called in either case.
        DataBean data = new DataBean(UserManager.getUserId(), receiveUserId);
        params.put("data", data);
        NIMClient.getService(FriendService.class).addToBlackList("im" + receiveUserId).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        apiService.addBlacklist(params, new MyDisposableObserver<BaseResponse>(activity, true) {
                            @Override
                            public void onNext(BaseResponse res) {
                                if (handleResponse(activity, res, false)) {
                                    if (getView() != null) {
                                        getView().onBlacklistSuccess();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null){
                            getView().showMessage("添加黑名单失败，请重试");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null){
                            getView().showMessage("添加黑名单失败，请重试");
                        }
                    }
                }
        );
    }

    /**
     * 付费接口
     */
    public void payForCommodity(int commodityType, final double payFee, long receiveUserId) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        // Type 99 is billed as commodity 6 and gets the same description as 6; type 4 gets its own
        // description, and any other type is sent with no payDescribe. finalCommodityType keeps
        // the caller's value, so a type 99 payment is sent as 6 but reported to onPaySuccess as
        // 99.
        if (commodityType == 99) {
            params.put("commodityid", 6);
        } else {
            params.put("commodityid", commodityType);
        }
        params.put("total_fee", payFee);
        switch (commodityType) {
            case 4:
                params.put("payDescribe", "查看相册");
                break;
            case 6:
            case 99:
                params.put("payDescribe", "查看用户数据");
                break;
        }
        params.put("userid", UserManager.getUserId());
        params.put("receiveUserid", receiveUserId);
        final int finalCommodityType = commodityType;
        apiService.pay(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    if (getView() != null) {
                        getView().onPaySuccess(finalCommodityType);
                    }
                }
            }
        });
    }

    @Override
    protected void onErrorStatus(int res) {
        // The check does not look at which request failed: after the base handling, status 4 alone
        // calls onPayDone.
        super.onErrorStatus(res);
        if (res == 4) {
            if (getView() != null) {
                getView().onPayDone();
            }
        }
    }

    /**
     * Always pays for commodity 6 with the viewing description; viewTimes is not sent and only
     * returns to the view in onPayViewSuccess.
     */
    public void payForViewUser(int payFee, final int viewTimes, long receiveUserId) {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        params.put("commodityid", 6);
        params.put("total_fee", payFee);
        params.put("payDescribe", "查看用户数据");
        params.put("userid", UserManager.getUserId());
        params.put("receiveUserid", receiveUserId);
        apiService.pay(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    if (getView() != null) {
                        getView().onPayViewSuccess(viewTimes);
                    }
                }
            }
        });
    }

    public void requestVerification(final String type, final String data, boolean pvk) {
        // Type 1 flips both flags: the observer gets false and handleResponse true, while every
        // other type gets the reverse.
        apiService.verify(type, data, new MyDisposableObserver<BaseResponse>(activity, !"1".equals(type)) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, type.equals("1"))) {
                    // Missing data reports 0. Otherwise the number is read as a Double, as Gson
                    // parses untyped numbers, and truncated, so 87.9 becomes 87; pvk reaches the
                    // view as needNext.
                    if (response.getData() == null) {
                        if (getView() != null) {
                            getView().showVerifyResult(type, pvk, 0);
                        }
                    } else {
                        if (getView() != null) {
                            int matchPoint = ((Double) response.getData()).intValue();
                            getView().showVerifyResult(type, pvk, matchPoint);
                        }
                    }
                }
            }
        });
    }
}
