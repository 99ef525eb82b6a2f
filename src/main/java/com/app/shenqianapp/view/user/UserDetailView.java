/*
 * Callbacks UserDetailPresenter makes as its requests complete: profile, files and evaluations
 * carry parsed data, payment callbacks return the type or view count, and verification gets type,
 * needNext and the truncated score.
 */
package com.app.shenqianapp.view.user;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.entity.UserBean;

import java.util.List;

public interface UserDetailView extends BaseView {
    void showUserDetail(UserBean user);

    void showFiles(List<FileBean> files);

    void onPaySuccess(int commodityType);

    void onPayDone();

    void onPayViewSuccess(int viewTimes);

    void onLikeSuccess();

    void onUnlikeSuccess();

    void onBlacklistSuccess();

    void showVerifyResult(final String type, boolean needNext, int result);

    void showEvaluation(EvaluationBean bean);

    void onEvaluationSubmitted();
}
