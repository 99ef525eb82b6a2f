/*
 * Loads a paged appointment list and handles actions on single rows. refreshPage resets the shared
 * pageNum to 1, and loadNextPage reuses it. type 1 routes to fetchPage (getMyAppointments) and
 * type 0 to fetchVisiblePage (getAppointments), which also sends the viewer's gender as see. Both
 * fetchers deliver page 1 with showAppointments and later pages with appendAppointments, and they
 * advance pageNum only after a non-empty successful page. Because they use a plain
 * DisposableObserver, they manage loading and error messages themselves. The upload, comment,
 * state and end calls match the detail presenter, except that endAppointment reports the row
 * position back.
 */
package com.app.shenqianapp.presenter.appointment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.text.TextUtils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.AppointmentPostDetails;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view2.AppointmentListView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.netease.nim.uikit.http.RequestModule;
import com.netease.nim.uikit.utils.Base64Utils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 约会Presenter
 */
public class AppointmentListPresenter extends BasePresenter<AppointmentListView> {

    /**
     * Fixed page size. Every fetch sends it, and it is also the limit for the short-page check.
     */
    private int pageSize = 15;
    /**
     * One-based number of the next page to request. refreshPage sets it to 1, and a successful
     * non-empty page adds 1. Calls made before any refresh start from 1.
     */
    private int pageNum = 1;

    public AppointmentListPresenter(Activity activity, AppointmentListView view) {
        super(activity, view);
    }

    /**
     * 网络请求下一页
     */
    public void loadNextPage(int type, Integer gender, String name) {
        // Dispatches on type without resetting pageNum. A type other than 0 or 1 sends no request.
        switch (type) {
            case 1:
                fetchPage(gender,name,pageNum,pageSize);
                break;
            case 0:
                fetchVisiblePage(gender,name,pageNum,pageSize);
                break;

        }
    }

    /**
     * 网络请求刷新
     */
    public void refreshPage(int type, Integer gender, String name) {
        // The page is reset before fetching, so the request asks for page 1 and its result goes to
        // showAppointments.
        pageNum = 1;
        // Same dispatch as loadNextPage, but it always runs with pageNum equal to 1.
        switch (type) {
            case 1:
                fetchPage(gender,name,pageNum,pageSize);
                break;

            case 0:
                fetchVisiblePage(gender,name,pageNum,pageSize);
                break;

        }
    }

    /**
     * 获取约会列表
     */
    private void fetchPage(Integer gender, String name, int pageNumber, int size) {
        // showLoading runs only for page 1. hideLoading in onComplete or onError is its
        // counterpart.
        if (getView() != null && pageNumber == 1) {
            getView().showLoading();
        }
        // Builds the request from device info plus a paging AppointmentBean with sourceid set to
        // the logged-in user.
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean appointmentBean = new AppointmentBean();
        appointmentBean.setSourceid(UserManager.getUserId());
        appointmentBean.setPageNum(pageNumber);
        appointmentBean.setPageSize(size);
        // gender is an Integer compared to an int, so it is unboxed here. The value 2 leaves
        // gender out of the request; for example, 0 or 1 is sent as given.
        if (gender != 2) {
            appointmentBean.setGender(gender);
        }
        // A name equal to the all_site string sends no address filter. Any other name, null
        // included, is set as addressAppointment.
        if (!activity.getResources().getString(R.string.all_site).equals(name)) {
            appointmentBean.setAddressAppointment(name);
        }
        paramsMap.put("data", appointmentBean);
        // A plain DisposableObserver replaces MyDisposableObserver, so hideLoading and the error
        // toast are done by hand in onComplete and onError.
        apiService.getMyAppointments(paramsMap, new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        // The data is converted into a list of AppointmentBean. A null result
                        // takes the empty branch below.
                        List<AppointmentBean> appointmentBeanList = GsonUtils.objectToList(baseResponse.getData(), AppointmentBean.class);
                        if (getView() != null) {
                            if (appointmentBeanList != null && appointmentBeanList.size() > 0) {
                                for (AppointmentBean appointmentBean : appointmentBeanList) {
                                    // Rows with at least one file info get itemType 1, and all
                                    // others get 0. For example, a row with two images becomes
                                    // type 1, and a row with a null or empty list becomes type 0.
                                    if (appointmentBean.getFileInfos() != null && appointmentBean.getFileInfos().size() > 0) {
                                        appointmentBean.setItemType(1);
                                    } else {
                                        appointmentBean.setItemType(0);
                                    }
                                }
                                // Page 1 is delivered through showAppointments, and later pages through
                                // appendAppointments.
                                if (pageNumber == 1) {
                                    getView().showAppointments(appointmentBeanList);
                                } else {
                                    getView().appendAppointments(appointmentBeanList);
                                }
                                // A short page is taken as the last one. For example, with size
                                // 15, a page of 9 items also calls onLoadMoreEnd.
                                if (appointmentBeanList.size() < size) {
                                    getView().onLoadMoreEnd();
                                }
                                // The field advances from the request's page, even when that page
                                // was short. For example, refresh loads page 1 with 15 rows,
                                // pageNum becomes 2, and the next loadNextPage asks for page 2.
                                pageNum++;
                            } else {
                                // 空状态
                                if (pageNumber == 1) {
                                    // An empty first page calls clearAppointments. An empty later
                                    // page calls onLoadMoreEnd, and pageNum stays unchanged.
                                    getView().clearAppointments();
                                } else {
                                    getView().onLoadMoreEnd();
                                }
                            }
                        }
                    }
                } else {
                    // For a rejected response, onLoadMoreFailed runs only when the field pageNum is
                    // above 1 and the view is still attached.
                    if (getView() != null && pageNum > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
            }

            // RxJava calls either onComplete or onError, never both. That is why hideLoading is
            // also called in onError.
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // 加载失败
                    getView().hideLoading();
                    // This test reads the field pageNum, not pageNumber. A failed first refresh
                    // therefore never calls onLoadMoreFailed, while a failed page 2 request after
                    // a loaded page 1 does.
                    if (pageNum > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
                // Maps the exception type to an ExceptionReason for the shared error toast. The
                // first matching branch wins, and InterruptedIOException also covers
                // SocketTimeoutException, its subclass.
                if (e instanceof HttpException) {
                    //   HTTP错误
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.BAD_NETWORK);
                } else if (e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    //   连接错误
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.CONNECT_ERROR);
                } else if (e instanceof InterruptedIOException) {
                    //  连接超时
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.CONNECT_TIMEOUT);
                } else if (e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException) {
                    //  解析错误
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.PARSE_ERROR);
                } else {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.UNKNOWN_ERROR);
                }
            }
        });
    }

    /**
     * 获取约会列表
     */
    private void fetchVisiblePage(Integer gender, String name, int pageNumber, int size) {
        // Follows fetchPage step for step. It differs only in the endpoint and the extra see
        // field.
        if (getView() != null && pageNumber == 1) {
            getView().showLoading();
        }
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean appointmentBean = new AppointmentBean();
        appointmentBean.setSourceid(UserManager.getUserId());

        appointmentBean.setPageNum(pageNumber);
        appointmentBean.setPageSize(size);
        // see takes the logged-in user's gender, read at request time from
        // UserManager.getCurrentUser().
        appointmentBean.setSee(UserManager.getCurrentUser().getGender());
        if (gender != 2) {
            appointmentBean.setGender(gender);
        }
        if (!activity.getResources().getString(R.string.all_site).equals(name)) {
            appointmentBean.setAddressAppointment(name);
        }
        paramsMap.put("data", appointmentBean);
        // The response handling matches fetchPage: itemType tagging, show or append by pageNumber,
        // the short-page end check, and pageNum++.
        apiService.getAppointments(paramsMap, new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        List<AppointmentBean> appointmentBeanList = GsonUtils.objectToList(baseResponse.getData(), AppointmentBean.class);
                        if (getView() != null) {
                            if (appointmentBeanList != null && appointmentBeanList.size() > 0) {
                                for (AppointmentBean appointmentBean : appointmentBeanList) {
                                    if (appointmentBean.getFileInfos() != null && appointmentBean.getFileInfos().size() > 0) {
                                        appointmentBean.setItemType(1);
                                    } else {
                                        appointmentBean.setItemType(0);
                                    }
                                }
                                if (pageNumber == 1) {
                                    getView().showAppointments(appointmentBeanList);
                                } else {
                                    getView().appendAppointments(appointmentBeanList);
                                }
                                // The same short-page rule applies: with size 15, any non-empty
                                // page below 15 rows also signals the end.
                                if (appointmentBeanList.size() < size) {
                                    getView().onLoadMoreEnd();
                                }
                                pageNum++;
                            } else {
                                // 空状态
                                if (pageNumber == 1) {
                                    getView().clearAppointments();
                                } else {
                                    getView().onLoadMoreEnd();
                                }
                            }
                        }
                    }
                } else {
                    // Like fetchPage, this reads the field pageNum to decide whether a rejected
                    // response counts as a failed load-more.
                    if (getView() != null && pageNum > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // 加载失败
                    getView().hideLoading();
                    // The field pageNum is tested here too, so a first-page failure after
                    // refreshPage only hides loading.
                    if (pageNum > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
                if (e instanceof HttpException) {
                    //   HTTP错误
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.BAD_NETWORK);
                } else if (e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    //   连接错误
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.CONNECT_ERROR);
                } else if (e instanceof InterruptedIOException) {
                    //  连接超时
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.CONNECT_TIMEOUT);
                } else if (e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException) {
                    //  解析错误
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.PARSE_ERROR);
                } else {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.UNKNOWN_ERROR);
                }
            }
        });
    }

    /**
     * 图片上传
     */
    public void uploadFile(String fileName, final File file) {
        // Upload type 3. The first returned real path goes to onJoinPhotoUploaded, and a null or
        // empty list is ignored.
        apiService.uploadFile(fileName, file, 3,
                new MyDisposableObserver<BaseResponse>(activity, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (handleResponse(activity, baseResponse,false)) {
                            List<FileBean> fileBeanList = GsonUtils.objectToList(baseResponse.getData(), FileBean.class);
                            if (getView() != null && fileBeanList != null && fileBeanList.size() > 0) {
                                getView().onJoinPhotoUploaded(fileBeanList.get(0).getReal_path());
                            }
                        }
                    }
                });
    }

    /**
     * 上传约会详情
     */
    public void updateContent(long id, long userId, long sourceid, String content) {
        // The comment payload is the same as on the detail screen: userId in the constructor, then
        // appointmentid, content and sourceid.
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean appointmentBean = new AppointmentBean(userId);
        appointmentBean.setAppointmentid(id);
        appointmentBean.setContent(content);
        appointmentBean.setSourceid(sourceid);
        paramsMap.put("data", appointmentBean);
        apiService.addAppointmentComment(paramsMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        getView().onCommented();
                    }
                }
            }
        });
    }

    /**
     * 修改约会状态
     */
    public void updateState(long id, long otherId, long sourceid, int state, String pictureUrl) {
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentPostDetails appointmentBean = new AppointmentPostDetails(id, otherId);
        appointmentBean.setState(state);
        appointmentBean.setSourceid(sourceid);
        // pictureUrl is sent only for a non-zero state, so state 0 drops any given URL.
        if (0 != state) {
            appointmentBean.setPictureUrl(pictureUrl);
        }
        paramsMap.put("data", appointmentBean);
        apiService.addAppointmentDetails(paramsMap, new MyDisposableObserver<BaseResponse>(activity, false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        // As on the detail screen, the state picks onJoined or onPraised.
                        if (0 != state) {
                            getView().onJoined();
                        } else {
                            getView().onPraised();
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查并上传图片
     */
    public void checkAndUploadImage(String fileName, final File file) {
        // The image is compressed and base64-encoded before the traffic flag is read, on both
        // branches.
        Bitmap bitmap = BitmapUtils.compressImage(file.getPath());
        String base64 = Base64Utils.imageToBase64(bitmap);
        String traffic = UserManager.getOfficialDoc().getTraffic();
        // 判断是否要检测
        if ("1".equals(traffic)) {
            RequestModule.getInstance().antiFraudImg(activity, base64,
                    new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
                @Override
                public void onNext(com.netease.nim.uikit.http.BaseResponse imCustomizeBaseResponse) {
                    // An empty or "REJECT" risk level blocks the upload with a toast. Any other
                    // level calls uploadFile.
                    if (TextUtils.isEmpty(imCustomizeBaseResponse.getRiskLevel()) || imCustomizeBaseResponse.getRiskLevel().equals("REJECT")) {
                        ToastUtils.showShort(R.string.image_send_error);
                    } else {
                        uploadFile(fileName, file);
                    }
                }
            });
        } else {
            uploadFile(fileName, file);
        }
    }

    /**
     * 结束约会
     */
    public void endAppointment(long id, int position) {
        // position is not sent to the server. It is captured by the observer and passed back
        // unchanged to onJoinEnded.
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean appointmentBean = new AppointmentBean();
        appointmentBean.setId(id);
        appointmentBean.setBeginEnd(1);
        paramsMap.put("data", appointmentBean);
        apiService.endAppointment(paramsMap, new MyDisposableObserver(activity, true) {
            @Override
            public void onNext(Object object) {
                if (handleResponse(activity, object,false)) {
                    if (getView() != null) {
                        getView().onJoinEnded(position);
                    }
                }
            }
        });
    }

}
