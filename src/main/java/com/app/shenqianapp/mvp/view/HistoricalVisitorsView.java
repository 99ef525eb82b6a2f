/*
 * Callbacks of the visitors screen: the first page, further pages appended, and the end or failure
 * of loading more.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.HistoricalVistorsBean;

import java.util.List;

public interface HistoricalVisitorsView extends BaseView {
    void showVisitors(List<HistoricalVistorsBean> visitors);
    void showMoreVisitors(List<HistoricalVistorsBean> visitors);
    void onLoadMoreEnd();
    void onLoadMoreFail();
}
