/*
 * Loads the current user's appointments page by page and sends appointment actions (ending one,
 * commenting, updating its state) to the API, passing each outcome to an AppointmentListView.
 * Every request starts from the device-info map from AppUtils and puts its bean under "data". The
 * pageNum field is shared by refresh, loadMore and the list observer: refresh sets it to 1, and
 * the observer increments it only after a non-empty page arrives, so loadMore requests the page
 * after the last one received. The action methods keep no paging state and update the view only
 * when the server accepts the response.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;
import android.net.ParseException;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.AppointmentPostDetails;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view2.AppointmentListView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.HttpException;

public class AppointmentPresenter extends BasePresenter<AppointmentListView> {

    /**
     * 当前拉第几页
     */
    private int pageNum = 1;
    /**
     * 每页数量
     */
    private int pageSize = 15;

    public AppointmentPresenter(Activity activity, AppointmentListView view) {
        super(activity, view);
    }

    public void refresh() {
        pageNum = 1;
        loadPage(1, pageSize);
    }

    public void loadMore() {
        // Requests the page held in pageNum. Because pageNum changes only in onNext, two calls
        // before the first reply arrives both send the same page number.
        loadPage(pageNum, pageSize);
    }

    private void loadPage(final int num, int size) {
        // The loading indicator is shown only for the first page, but hideLoading still runs after
        // every request, in onComplete or in onError.
        if (getView() != null && num == 1) {
            getView().showLoading();
        }
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean query = new AppointmentBean();
        // The current user id is set both as userid and as sourceid on the query.
        query.setUserid(UserManager.getUserId());
        query.setPageNum(num);
        query.setPageSize(size);
        query.setSourceid(UserManager.getUserId());
        map.put("data", query);
        // This is a plain DisposableObserver, so the request maps its own errors in onError
        // instead of relying on MyDisposableObserver.
        apiService.getAppointmentList(map, new io.reactivex.observers.DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        List<AppointmentBean> datas = GsonUtils.objectToList(bsr.getData(), AppointmentBean.class);
                        if (getView() != null) {
                            if (datas != null && datas.size() > 0) {
                                for (AppointmentBean item : datas) {
                                    // Items with at least one file get item type 1 and the rest
                                    // get 0, so the view can choose a layout for each row. A null
                                    // file list is treated the same as an empty one.
                                    if (item.getFileInfos() != null && item.getFileInfos().size() > 0) {
                                        item.setItemType(1);
                                    } else {
                                        item.setItemType(0);
                                    }
                                }
                                if (num == 1) {
                                    getView().showAppointments(datas);
                                } else {
                                    getView().appendAppointments(datas);
                                }
                                // With pageSize 15, a page of 15 items leaves load-more open,
                                // while a page of 9 items calls onLoadMoreEnd. In both cases
                                // pageNum is advanced.
                                if (datas.size() < size) {
                                    getView().onLoadMoreEnd();
                                }
                                pageNum++;
                            } else {
                                // An empty first page clears the list. An empty later page only
                                // ends load-more and leaves pageNum unchanged.
                                if (num == 1) {
                                    getView().clearAppointments();
                                } else {
                                    getView().onLoadMoreEnd();
                                }
                            }
                        }
                    }
                } else {
                    // A rejected response reports onLoadMoreFailed only when the pageNum field is
                    // above 1. A rejected first page leaves the list as it was.
                    if (getView() != null && pageNum > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (pageNum > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
                // The types are tested in order. HttpException counts as a bad network, connect
                // and unknown-host failures as connection errors, and InterruptedIOException,
                // which includes socket timeouts, as a timeout. The three parse exception types
                // count as parse errors, and anything else is unknown.
                if (t instanceof HttpException) {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.BAD_NETWORK);
                } else if (t instanceof ConnectException
                        || t instanceof UnknownHostException) {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.CONNECT_ERROR);
                } else if (t instanceof InterruptedIOException) {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.CONNECT_TIMEOUT);
                } else if (t instanceof JsonParseException
                        || t instanceof JSONException
                        || t instanceof ParseException) {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.PARSE_ERROR);
                } else {
                    MyDisposableObserver.showErrorMessage(MyDisposableObserver.ExceptionReason.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * 结束约会
     *
     * @param id       id
     * @param position 条目位置
     */
    public void endAppointment(long id, final int position) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean bean = new AppointmentBean();
        bean.setId(id);
        // The end is sent through updateAppointment with beginEnd set to 1.
        bean.setBeginEnd(1);
        map.put("data", bean);
        // On success the view learns which row ended by its list position, not by the appointment
        // id.
        apiService.endAppointment(map, new MyDisposableObserver<Object>(activity, true) {
            @Override
            public void onNext(Object bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        getView().onJoinEnded(position);
                    }
                }
            }
        });
    }

    /***
     * 添加评论
     * @param appointmentId 约id
     * @param commentUserId 评论用户id
     * @param content 内容
     */
    public void addComment(long appointmentId, long commentUserId, String content) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean bean = new AppointmentBean(commentUserId);
        bean.setAppointmentid(appointmentId);
        bean.setContent(content);
        map.put("data", bean);
        apiService.addAppointmentComment(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        // No comment data comes back to the view; it only learns that the comment
                        // was accepted.
                        getView().onCommented();
                    }
                }
            }
        });
    }

    /**
     * 更新约状态
     *
     * @param appointmentId 约id
     * @param commentUserId 用户id
     * @param state         状态，不为0时附带照片
     * @param pictureUrl    照片地址
     */
    public void updateState(long appointmentId, long commentUserId, int state, String pictureUrl) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        AppointmentPostDetails appointmentPostDetails = new AppointmentPostDetails(appointmentId, commentUserId);
        appointmentPostDetails.setState(state);
        // With state 0 the pictureUrl argument is ignored and the request carries no picture.
        if (state != 0) {
            appointmentPostDetails.setPictureUrl(pictureUrl);
        }
        map.put("data", appointmentPostDetails);
        apiService.addAppointmentDetails(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        // The same state value picks the callback: 0 reports a praise through
                        // onPraised, and any other value reports a join through onJoined.
                        if (state != 0) {
                            getView().onJoined();
                        } else {
                            getView().onPraised();
                        }
                    }
                }
            }
        });
    }
}
