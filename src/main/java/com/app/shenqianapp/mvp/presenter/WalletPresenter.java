package com.app.shenqianapp.mvp.presenter;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.WalletBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.WalletView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class WalletPresenter extends BasePresenter<WalletView> {

    public WalletPresenter(Activity activity, WalletView view) {
        super(activity, view);
    }

    public void loadWallet(boolean show){
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        params.put("userid", UserManager.getUserId());
        apiService.getWallet(params, new MyDisposableObserver<BaseResponse>(activity, show) {
            @Override
            public void onNext(BaseResponse value) {
                boolean success = handleResponse(activity, value, true);
                if (success) {
                    if (getView() != null){
                        getView().showWallet(GsonUtils.convertToBean(value.getData(),WalletBean.class));
                    }

                }
            }
        });
    }

    public void loadSysNotice() {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        params.put("userid", UserManager.getUserId());
        apiService.getSysNotice(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse value) {
                boolean success = handleResponse(activity, value, false);
                if (success) {
                    if (getView() != null){
                        SysNotice sysNotice = GsonUtils.objectToBean(value.getData(), SysNotice.class);
                        getView().showSysNotice(sysNotice);
                    }

                }
            }
        });
    }

    public void saveDaySetting(int day, int otherid, String moneyOrFake){
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        params.put("userid", UserManager.getUserId());
        params.put(moneyOrFake,otherid);
        params.put("day", day);
        apiService.saveDaySetting(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse value) {
                boolean success = handleResponse(activity, value, false);
                if (success) {
                    if (getView() != null)
                        getView().onSaveSuccess();
                }
            }
        });
    }

    public int toUnits(double amount, String type){
        if (type!=null&&""!=type&&type.equals("fake"))    return (int)amount/50;
        else if (type!=null&&""!=type&&type.equals("money"))    return (int)amount/10;
        else  return 0;
    }

    public int toAmount(int units, String type){
        if (type!=null&&""!=type&&type.equals("fake"))    return units*50;
        else if (type!=null&&""!=type&&type.equals("money"))    return units*10;
        else  return 0;
    }
}
