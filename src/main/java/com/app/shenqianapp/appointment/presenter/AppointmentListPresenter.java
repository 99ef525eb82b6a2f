/*
 * Loads pages of AppointmentBean records for one of three query types and pushes them into an
 * AppointmentListView. refresh stores the query type and resets the page counter before
 * requesting, while loadMore reuses the stored type and the current counter, so refresh must run
 * first. Each request nests pageNum, pageSize and the filter fields under a data key in the
 * device-info map. Responses are parsed into lists and handed to showAppointments, which chooses
 * between replacing, appending, empty and end-of-data states, and advances pageNum only after a
 * non-empty page.
 */
package com.app.shenqianapp.appointment.presenter;

import android.app.Activity;

import com.app.shenqianapp.appointment.view.AppointmentListView;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentListPresenter extends BasePresenter<AppointmentListView> {

    /**
     * Next page to request, starting at 1. showAppointments raises it only after a non-empty page
     * arrives, so an empty or failed load leaves it unchanged and the next loadMore asks for the
     * same page again.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Stays 0 until refresh sets it; a value other than 2, 3 or 4 makes requestAppointments send
     * no request at all.
     */
    private int queryType;

    public AppointmentListPresenter(Activity activity, AppointmentListView view) {
        super(activity, view);
    }

    public void refresh(int queryType) {
        this.queryType = queryType;
        pageNum = 1;
        requestAppointments(queryType);
    }

    public void loadMore() {
        requestAppointments(this.queryType);
    }

    /**
     * Page 1 replaces the list and later pages are appended. A page shorter than pageSize also
     * ends paging: with pageSize 15, a page of 9 items is shown, then showNoMoreData is called and
     * pageNum still advances. A null or empty page shows the empty state on page 1 and the
     * end-of-data state afterwards. Nothing happens if the view is already detached.
     */
    private void showAppointments(List<AppointmentBean> appointments) {
        if (getView() != null) {
            if (appointments != null && appointments.size() > 0) {
                if (pageNum == 1) {
                    getView().setAppointments(appointments);
                } else {
                    getView().addAppointments(appointments);
                }
                if (appointments.size() < pageSize) {
                    getView().showNoMoreData();
                }
                pageNum++;
            } else {
                if (pageNum == 1) {
                    getView().showEmpty();
                } else {
                    getView().showNoMoreData();
                }
            }
        }
    }

    private void requestAppointments(int queryType) {
        // getDeviceInfo supplies the outer request map; the paging and filter values travel nested
        // inside it under the data key.
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        Map<String, Object> data = new HashMap<>();
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        switch (queryType) {
            // Type 2 queries the applies endpoint for the current user with state 0.
            case 2:
                data.put("state", 0);
                data.put("userid", UserManager.getUserId());
                params.put("data", data);
                apiService.getAppointmentApplies(params, new MyDisposableObserver<BaseResponse>(activity, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (handleResponse(activity, baseResponse, false)) {
                            List<AppointmentBean> list = GsonUtils.objectToList(baseResponse.getData(), AppointmentBean.class);
                            showAppointments(list);
                        } else {
                            // A failure on the first page triggers no view call here; only later
                            // pages report showLoadFailed. pageNum is not advanced, so a retry
                            // requests the same page.
                            if (getView() != null && pageNum > 1) {
                                getView().showLoadFailed();
                            }
                        }
                    }
                });
                break;
            // Type 3 uses the same applies endpoint and the same handling, differing only in
            // sending state 1.
            case 3:
                data.put("userid", UserManager.getUserId());
                data.put("state", 1);
                params.put("data", data);
                apiService.getAppointmentApplies(params, new MyDisposableObserver<BaseResponse>(activity, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (handleResponse(activity, baseResponse, false)) {
                            List<AppointmentBean> list = GsonUtils.objectToList(baseResponse.getData(), AppointmentBean.class);
                            showAppointments(list);
                        } else {
                            if (getView() != null && pageNum > 1) {
                                getView().showLoadFailed();
                            }
                        }
                    }
                });
                break;
            // Type 4 calls the comments endpoint instead, filtering by sourceid set to the user id
            // and sending no state field.
            case 4:
                data.put("sourceid", UserManager.getUserId());
                params.put("data", data);
                apiService.getAppointmentComments(params, new MyDisposableObserver<BaseResponse>(activity, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (handleResponse(activity, baseResponse, false)) {
                            List<AppointmentBean> list = GsonUtils.objectToList(baseResponse.getData(), AppointmentBean.class);
                            showAppointments(list);
                        } else {
                            if (getView() != null && pageNum > 1) {
                                getView().showLoadFailed();
                            }
                        }
                    }
                });
                break;
        }
    }
}
