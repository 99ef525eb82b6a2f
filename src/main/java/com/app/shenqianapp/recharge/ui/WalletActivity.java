/*
 * Wallet screen: loads the wallet through WalletPresenter, shows balances and the order list, and
 * lets the user top up, withdraw and bind a WeChat account. Taps on the recharge and withdraw
 * views pass through the click aspect into handleClick, which opens a RechargeDialog. A chosen
 * top-up amount comes back through onSelected, which offers WeChat or Alipay, and the presenter's
 * answers arrive through the PayOrderView callbacks. Alipay runs on a worker thread and reports
 * back through payHandler. The loaded WalletBean in wallet is the state most steps read, and
 * several of them skip their work until it is set.
 */
package com.app.shenqianapp.recharge.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.WalletAdapter;
import com.app.shenqianapp.alipay.PayResult;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.base.BaseApplication;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.PayReqBean;
import com.app.shenqianapp.entity.RechargeBean;
import com.app.shenqianapp.entity.ThirdpartyPayBean;
import com.app.shenqianapp.entity.WXUserInfo;
import com.app.shenqianapp.entity.WalletBean;
import com.app.shenqianapp.pay.contract.PayOrderView;
import com.app.shenqianapp.presenter3.WalletPresenter;
import com.app.shenqianapp.main.WebActivity;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.BindPayDialog;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.PayMethodDialog;
import com.app.shenqianapp.widget.RechargeDialog;
import com.app.shenqianapp.widget.WalletTopView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity<WalletPresenter> implements PayOrderView, RechargeDialog.OnRechargeSelectedListener  {

    /**
     * List of wallet orders; its adapter also carries topView as its single header.
     */
    @BindView(R.id.record_list)
    RecyclerView mRecordList;
    /**
     * Tapping this view starts the withdraw flow in handleClick.
     */
    @BindView(R.id.customer_service)
    TextView customer_service;

    private WalletAdapter adapter;
    private BindPayDialog walletDialog;

    //充值弹窗，提现弹窗
    private RechargeDialog rechargeDialog;
    /**
     * Both dialogs are built on the first tap and reused afterwards.
     */
    private RechargeDialog withdrawDialog;
    /**
     * Header showing balances and the WeChat binding; package-visible so WeChatAuthListener can
     * update it.
     */
    WalletTopView topView;
    /**
     * Last wallet passed to showWalletDetail, null until the first load returns; the tap handlers
     * check it, and WeChatAuthListener is only started once it is set.
     */
    WalletBean wallet;
    /**
     * Message code payHandler matches for the Alipay results posted by payWithOrder's thread.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Describes viewClick for the join points; filled once by the static initializer.
     */
    private static JoinPoint.StaticPart viewClickStaticPart = null;
    /**
     * Alipay order string, set by payWithOrder on the main thread and read by its pay thread.
     */
    private String payUrl = "";
    /**
     * Read by AuthDialogListener to decide whether authentication may start.
     */
    int picNum = 0;//相册中的照片数量

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // A result that comes after the screen is gone has no window to show in.
                    if (isDestroyed()) {
                        break;
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    // Status strings other than the seven checked below show nothing, and only
                    // 9000 reloads the wallet.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showAlert(WalletActivity.this, "支付成功");
                        presenter.loadWalletInfo(true);
                    } else {
                        if (TextUtils.equals(resultStatus, "4000")) {
                            showAlert(WalletActivity.this, "支付失败");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            showAlert(WalletActivity.this, "订单正在处理");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            showAlert(WalletActivity.this, "重复请求");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            showAlert(WalletActivity.this, "用户取消操作");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            showAlert(WalletActivity.this, "网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            showAlert(WalletActivity.this, "支付结果未知");
                        }
                    }
                    break;
            }
        }
    };

    static {
        // Builds the static join point once, when the class loads, before any click can arrive.
        initJoinPoints();
    }

    // 为 viewClick 准备切面所需的连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("WalletActivity.java", WalletActivity.class);
        viewClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "viewClick", "com.app.shenqianapp.recharge.ui.WalletActivity", "android.view.View", "view",
                        "", "void"), 117);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void handleIntent(Intent data) {
        presenter = new WalletPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; onEvent and receiveWXUserInfo only fire
        // while registered.
        EventBus.getDefault().register(this);

        if(getIntent().getExtras()!=null){
            // Defaults to 0 when the extras lack picnum, which makes the authentication prompt
            // show a toast instead of opening AuthActivity.
            picNum = getIntent().getExtras().getInt("picnum",0);
        }
        adapter = new WalletAdapter(new ArrayList<>());
        topView = new WalletTopView(this);
        // Binding starts only when the loaded wallet has no WeChat account; a bound wallet, or one
        // not loaded yet, ignores the tap.
        topView.setBind(v->{
            if(wallet!=null && TextUtils.isEmpty(wallet.getWx())){
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN,new WeChatAuthListener(this));
            }
        });

        // Clearing old headers first keeps topView the only header if this runs again.
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeAllHeaderView();
        }
        adapter.addHeaderView(topView);
        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordList.setAdapter(adapter);
        presenter.loadWalletInfo(true);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showWalletDetail(WalletBean bean) {
        // Kept for the tap handlers, the withdraw limit and the payment checks.
        wallet = bean;
        if(topView!=null){
            topView.setSum(bean.getMoney(),bean.getCash(),bean.getFake());
            // A non-empty name shows the account as bound; an empty one leaves the header as it
            // was.
            if(!TextUtils.isEmpty(bean.getName())){
                topView.setBinded(bean.getName());
            }
        }
        // Replaces the list rows with the orders of this wallet.
        adapter.setNewData(bean.getOrder());
    }

    @Override
    public void onWechatBound(String wechat,String name) {
        ToastUtils.showShort("绑定成功");
        // Setting wx makes later taps on the bind control do nothing, since that handler starts
        // binding only while wx is empty.
        wallet.setWx(wechat);
        wallet.setName(name);
        if(topView!=null){
            topView.setBinded(name);
        }
    }

    @Override
    public void onWithdrawSuccess() {
        new CustomDialog.Builder(this)
                .setContent("提现申请成功,请等待工作人员处理")
                .setCancelable(true)
                .setPositiveText("确定").show();
        presenter.loadWalletInfo(false);
    }

    @Override
    public void showPayOrder(PayReqBean payReq) {
        // A null request sends nothing; otherwise each server field is copied into the WeChat SDK
        // request and sent through the shared wxApi.
        if(payReq!=null){
            PayReq request = new PayReq();
            request.appId = payReq.appid;
            request.partnerId = payReq.partnerid;
            request.prepayId = payReq.prepayid;
            request.packageValue = payReq.packageValue;
            request.nonceStr = payReq.noncestr;
            request.timeStamp = payReq.timestamp;
            request.sign = payReq.sign;
            BaseApplication.wxApi.sendReq(request);
        }
    }

    @Override
    public void showThirdpartyOrder(ThirdpartyPayBean order) {
        // Capacity 8 matches the eight parameters; price and istype are numbers turned into
        // strings.
        Map<String,String> map = new HashMap<>(8);
        map.put("uid",order.getUid());
        map.put("price",String.valueOf(order.getPrice()));
        map.put("istype",String.valueOf(order.getIstype()));
        map.put("notify_url",order.getNotify_url());
        map.put("return_url",order.getReturn_url());
        map.put("orderid",order.getOrderid());
        map.put("goodsname",order.getGoodsname());
        map.put("key",order.getKey());
        // Uses the icon of the first listpay entry; onSelected refuses to order when
        // listpay is null or empty.
        WebActivity.launchWithParams(this,wallet.getListpay().get(0).getIcon(),map);
    }

    @Override
    public void hideOrderLoading() {
        new CustomDialog.Builder(this)
                .setContent("请确认支付是否完成")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveText("已完成支付")
                .setNegativeText("支付遇到问题，重新支付")
                .onNegative((dialog1, action) -> {
                    presenter.loadWalletInfo(true);
                }).show();
    }

    @Override
    public void onPayTimeout() {

        ToastUtils.showShort("充值成功!");
        presenter.loadWalletInfo(false);
    }

    @Override
    public void showOrderError(String msg) {
        // The message string is used as the Alipay order string.
        payWithOrder(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 去掉首尾字符后作为订单信息调起支付宝支付
     */
    public void payWithOrder(String msg) {
        payUrl = msg;
        // msg must be at least two characters long or substring throws; e.g. [xy] becomes xy.
        payUrl = msg.substring(1,msg.length()-1);
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // goes back to the main thread through payHandler as MSG_PAY_RESULT.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WalletActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payUrl, true);
                result.toString();

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // Every call starts its own thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 点击事件监听
     */
    @OnClick({ R.id.customer_service,R.id.recharge})
    @SingleClick
    void viewClick(View view) {
        // 经由切面执行 handleClick
        try {
            // The closure holds this activity, the view and the join point in the order
            // WalletClickInvoker.run reads them; handleClick runs when the aspect proceeds with
            // it.
            JoinPoint joinPoint = Factory.makeJP(viewClickStaticPart, this, this, view);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] arguments = {this, view, joinPoint};
            aspect.aroundClick(new WalletClickInvoker(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect is rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the click logic for the two bound ids; any other id is ignored.
     */
    static final void handleClick(WalletActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.recharge:
                // Built once with five fixed tiers from 100 to 500 and this activity as listener,
                // so a choice lands in onSelected.
                if(activity.rechargeDialog==null){
                    List<RechargeBean> list = new ArrayList<>();
                    list.add(new RechargeBean(100,100));
                    list.add(new RechargeBean(200,200));
                    list.add(new RechargeBean(300,300));
                    list.add(new RechargeBean(400,400));
                    list.add(new RechargeBean(500,500));
                    activity.rechargeDialog = new RechargeDialog(activity,list,activity,"充值");
                }
                // Before the wallet loads, the tap does nothing.
                if(activity.wallet!=null){
                    activity.rechargeDialog.showWithBalance(activity.wallet.getMoney());
                }
                break;
            case R.id.customer_service:
                //提现
                if(UserManager.getCurrentUser().getAuthentication()==0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("提示");
                    builder.setMessage("需要认证后才可以提现");
                    builder.setCancelable(true);
                    builder.setPositiveButton("确定", new AuthDialogListener(activity));
                    builder.show();

                    return;
                }

                // A loaded wallet with no WeChat account cannot withdraw; an unloaded wallet
                // passes this check, but the dialog below is then not shown.
                if(activity.wallet!=null && TextUtils.isEmpty(activity.wallet.getWx())){
                    ToastUtils.showShort("微信账号未绑定，请点击绑定微信账号");
                    return;
                }

                // Built once with tiers from 100 to 3000; the selection callback stays with the
                // dialog, so later taps reuse it.
                if(activity.withdrawDialog==null){
                    List<RechargeBean> list = new ArrayList<>();
                    list.add(new RechargeBean(100,0));
                    list.add(new RechargeBean(200,0));
                    list.add(new RechargeBean(500,0));
                    list.add(new RechargeBean(1000,0));
                    list.add(new RechargeBean(3000,0));
                    activity.withdrawDialog = new RechargeDialog(activity,list,bean->{
                        // The withdrawable amount is money minus cash: with money 500 and cash 200
                        // the limit is 300, so 200 is sent to withdraw while 500 gets the toast.
                        if(bean.getCoinNum()<=(activity.wallet.getMoney() - activity.wallet.getCash())){
                            activity.presenter.withdraw(bean.getCoinNum());
                        }else {
                            ToastUtils.showShort("可提现数不足");
                        }
                    },"提现");
                }
                if(activity.wallet!=null){
                    // The dialog shows the same money-minus-cash limit the callback checks.
                    activity.withdrawDialog.showWithBalance(activity.wallet.getMoney() - activity.wallet.getCash());
                }
                break;
        }
    }

    @Override
    public void onSelected(RechargeBean bean) {
        // Returns without a dialog when the wallet is unloaded or has no pay entries.
        if(wallet==null || wallet.getListpay()==null || wallet.getListpay().size()<=0){
            return;
        }
        // Balance payment is hidden; the dialog offers WeChat (0) and Alipay (1) for the chosen
        // price, and any other payWay does nothing.
        new PayMethodDialog(this).setAmounts(bean.getPrice(),0)
                .setAliPayVisible(true)
                .setWxPayVisible(true)
                .setBalanceVisible(false)
                .setPayListener(new PayMethodDialog.OnPaySelectedListener() {
                    @Override
                    public void onPaySelected(int payWay) {
                        switch (payWay) {
                            case 0://微信充值
                                // NetworkUtils.getIPAddress(true) supplies the device's IPv4
                                // address with the order request.
                                presenter.requestWechatOrder(0, bean.getPrice(),
                                       NetworkUtils.getIPAddress(true), "充值");
                                break;
                            case 1://支付宝充值
                                presenter.requestAlipayOrder(0, bean.getPrice(),"充值",
                                        "");
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Alert with a single confirm button and no dismiss action.
     */
    private static void showAlert(Context ctx, String info) {
        showDialog(ctx, info, null);
    }

    private static void showDialog(Context ctx, String info, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(listener).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further event is delivered to this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.what) {
            case 1006:
                ToastUtils.showLong( "支付成功");
                presenter.loadWalletInfo(true);
                break;
            case 1011:
                ToastUtils.showLong( "取消支付");

                break;
            case 1010:
                ToastUtils.showLong("支付失败");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWXUserInfo(WXUserInfo userInfo) {
        presenter.bindWechat(userInfo.getUnionid(),userInfo.getNickname());
        topView.setBinded(userInfo.getNickname());
        wallet.setWx(userInfo.getNickname());
    }

    /**
     * Same rethrow helper as in AuthDialogListener: throws any Throwable unchecked and never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
