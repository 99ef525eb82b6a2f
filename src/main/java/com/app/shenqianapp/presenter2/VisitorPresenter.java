/*
 * Loads the user's visitors one page at a time and sends each page to the visitors view. pageNum
 * is the state shared between calls: it starts at 1 and moves forward only after a page is
 * accepted while a view is attached. A rejected reply calls onLoadMoreFail and leaves pageNum
 * unchanged, so the next call asks for the same page again.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.HistoricalVistorsBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.mvp.view.HistoricalVisitorsView;

import java.util.List;
import java.util.Map;

public class VisitorPresenter extends BasePresenter<HistoricalVisitorsView> {
    /**
     * This is the next page to request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * A page shorter than this size is taken to be the last one.
     */
    private int pageSize = 10;

    public VisitorPresenter(Activity activity, HistoricalVisitorsView view) {
        super(activity, view);
    }

    public void loadNextPage() {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        UserBean userBean = new UserBean();
        userBean.setPageNum(pageNum);
        userBean.setPageSize(pageSize);
        userBean.setId(UserManager.getUserId());
        tokenMap.put("user", userBean);
        // The loading indicator is shown only for the first page. Later pages load without it.
        apiService.getVisitors(tokenMap, new MyDisposableObserver<BaseResponse>(activity, pageNum == 1) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (handleResponse(activity, baseResponse,false)) {
                    List<HistoricalVistorsBean> beans = GsonUtils.objectToList(baseResponse.getData(), HistoricalVistorsBean.class);
                    if (getView() != null) {
                        // Page 1 replaces the list. Later pages append, and a short page ends
                        // load-more. Example: 7 results on page 3 are added and then onLoadMoreEnd
                        // runs.
                        if (pageNum == 1) {
                            // Page 1 hands over the list as returned, even if it is null or empty.
                            getView().showVisitors(beans);
                        } else {
                            if (beans != null){
                                if (beans.size() > 0) {
                                    getView().showMoreVisitors(beans);
                                }
                                if (beans.size() < pageSize){
                                    getView().onLoadMoreEnd();
                                }
                            }
                        }
                        // The page number only advances when a view took the result. With no view
                        // attached, the same page is fetched on the next call.
                        pageNum++;
                    }
                } else {
                    if (getView() != null) {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }
}
