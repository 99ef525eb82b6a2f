/*
 * Callbacks of the profile page: the album, user info, the burn count as text, a system notice for
 * the update dialog, an evaluation dialog, and the results of recovery, head and other uploads by
 * path, and WeChat binding.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.entity.UserBean;
import com.netease.nim.uikit.bean.SysNotice;

import java.util.List;

public interface MineView extends BaseView {
    void showAlbum(List<FileBean> files);
    void showUserInfo(UserBean user);
    void showBurnCount(String total);
    void showUpdateDialog(SysNotice sysNotice);
    void onRecoverSuccess();
    void onHeadUploaded(String path);
    void onUploadSuccess(String path);
    void showEvaluateDialog(EvaluationBean bean);
    void onBindWechatSuccess();
}
