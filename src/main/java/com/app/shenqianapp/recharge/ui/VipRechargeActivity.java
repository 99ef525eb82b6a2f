/*
 * Lets the user buy a VIP plan by paying from the wallet, WeChat or Alipay. Plans and payment
 * methods are loaded through PayPresenter and shown in two lists. The open button computes the new
 * expiry date and starts the matching order. The presenter reports back through the PayView
 * callbacks, and showVipReception requests the wallet, whose result arrives in showWallet. The
 * wallet radio and the payment list share selectedPosition, where -1 means the wallet is chosen,
 * so only one of them is selected at a time. Alipay runs on a worker thread and reports back
 * through payHandler. Event 1006 or showPayStatus stores the new VIP value on the user and closes
 * the screen.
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.PaymentAdapter;
import com.app.shenqianapp.adapter.VIPAdapter;
import com.app.shenqianapp.alipay.PayResult;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.PayBean;
import com.app.shenqianapp.entity.PayReqBean;
import com.app.shenqianapp.entity.ThirdpartyPayBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.entity.VipReceptionBean;
import com.app.shenqianapp.entity.WalletBean;
import com.app.shenqianapp.main.WebActivity;
import com.app.shenqianapp.presenter3.PayPresenter;
import com.app.shenqianapp.pay.contract.PayView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.app.shenqianapp.widget.SimplePaddingDecoration;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's PayView and as the item click listener for both the plan list and the
 * payment list; onItemClick tells them apart by adapter identity.
 */
public class VipRechargeActivity extends BaseActivity<PayPresenter> implements PayView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.vip_list)
    RecyclerView mVipList;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.discount_text)
    TextView mDiscountText;
    @BindView(R.id.payment_list)
    RecyclerView mPaymentList;
    @BindView(R.id.payment_name)
    RadioButton payment_name;

    private static final int MSG_PAY_RESULT = 1;

    private VipReceptionBean vipReception;
    private VIPAdapter vipAdapter;
    private PaymentAdapter paymentAdapter;
    private String vipExpireTime;//vip到期时间

    /**
     * Index of the selected payment row, or -1 while the wallet radio is checked; it is saved
     * under positionKey so it survives recreation.
     */
    private int selectedPosition = 0;
    private final String positionKey = "Position";

    private List<PayBean> payBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The intent is ignored; the presenter is built with this activity as both its context and
        // its view.
        presenter = new PayPresenter(this, this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void onPayDone() {
        finish();
    }

    @Override
    public void showPayError(String msg) {
        startAlipay(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showPayStatus(String msg) {
        // The presenter's status string becomes the user's VIP value before the screen closes.
        UserBean user = UserManager.getCurrentUser();
        user.setVip(msg);
        UserManager.saveUser(user);
        finish();
    }

    private static void showResultDialog(Context context, String msg) {
        // Passes no dismiss listener, so closing the dialog does nothing more.
        showMessageDialog(context, msg, null);
    }

    private static void showMessageDialog(Context context,
                                          String message,
                                          DialogInterface.OnDismissListener listener) {
        // The confirm button has no click handler; it only dismisses the dialog, which then calls
        // the optional listener.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(listener)
                .show();
    }

    /**
     * Holds the unquoted order string that the worker thread passes to PayTask.
     */
    private String orderInfo = "";

    public void startAlipay(String startAlipay) {
        orderInfo = startAlipay;
        LogUtils.i(startAlipay);
        String log = "====================" + startAlipay;
        // strip the surrounding quotes of the order string
        orderInfo = startAlipay.substring(1, startAlipay.length() - 1);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                // thread and not on the main thread.
                PayTask alipay = new PayTask(VipRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                result.toString();

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // The result map is handed to the main thread, because dialogs can only be shown
                // there.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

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
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showResultDialog(VipRechargeActivity.this, "支付成功");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        showResultDialog(VipRechargeActivity.this, "支付失败");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showResultDialog(VipRechargeActivity.this, "订单正在处理");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        showResultDialog(VipRechargeActivity.this, "重复请求");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showResultDialog(VipRechargeActivity.this, "用户取消操作");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        showResultDialog(VipRechargeActivity.this, "网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        showResultDialog(VipRechargeActivity.this, "支付结果未知");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showPayConfirmDialog() {
        new CustomDialog.Builder(this)
                .setTitle("请确认支付是否完成")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveText("已完成支付")
                .setNegativeText("支付遇到问题，重新支付")
                .onPositive((dialog, which) -> presenter.loadUserInfo(true)).show();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // vipExpireTime stays null until payForVip has run, so this event is ignored before any
        // pay attempt.
        if (event.what == 1006) {
            if (!TextUtils.isEmpty(vipExpireTime)) {
                UserBean user = UserManager.getCurrentUser();
                user.setVip(vipExpireTime);
                UserManager.saveUser(user);
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            // Restores the payment choice, including -1 for the wallet; showVipReception later
            // clamps a value that is too large for the new list.
            selectedPosition = savedInstanceState.getInt(positionKey);
        }
        // Called with the selected plan's price string, which must parse as an int. If the wallet
        // is loaded, its balance decides whether wallet payment stays possible. For example, a
        // balance of 30 against a price of 50 disables the radio, and if the radio was checked,
        // row 0 of the payment list is selected in its place.
        vipAdapter = new VIPAdapter(new ArrayList<>(), vip -> {
            mTotalMoney.setText(vip);
            // The wallet is null until showWallet runs, and showWallet repeats this same check
            // once it arrives.
            if (wallet != null) {
                if (wallet.getMoney() >= Integer.parseInt(vip)) {
                    payment_name.setEnabled(true);
                    payment_name.setText("钱包支付");
                } else {
                    if (payment_name.isChecked()) {
                        payment_name.setChecked(false);
                        // Row 0 is chosen so that some payment method remains selected once the
                        // wallet is no longer allowed.
                        onItemClick(paymentAdapter, null, 0);
                    }
                    payment_name.setEnabled(false);
                    payment_name.setText("钱包余额不足");
                }
            }
        });
        vipAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVipList.addItemDecoration(new SimplePaddingDecoration(12, true));
        mVipList.setLayoutManager(layoutManager);
        mVipList.setAdapter(vipAdapter);
        paymentAdapter = new PaymentAdapter(new ArrayList<>());
        paymentAdapter.setOnItemClickListener(this);
        mPaymentList.setLayoutManager(new LinearLayoutManager(this));
        mPaymentList.setAdapter(paymentAdapter);
        presenter.loadVipReception();
        if (UserManager.isVip()) {
            mDiscountText.setVisibility(View.VISIBLE);
            mDiscountText.setText(Html.fromHtml("<font color='#7E7E80'>你已经是会员了，现在选择套餐可享受</font><font color='#D46685'>会员续费折扣</font>"));
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(String.format("您已开通会员，有效期至%s"
                    , SmsCodeTimer.formatDateString(
                            UserManager.getCurrentUser()
                                    .getVip(), AppUtils.DATE_PATTERN_SECOND, AppUtils.DATE_PATTERN_CN)));

        } else {
            mTimeTv.setVisibility(View.GONE);
            mDiscountText.setVisibility(View.GONE);
        }
        // Checking the wallet clears every row and sets selectedPosition to -1. Unchecking does
        // nothing here, because row selection is handled in onItemClick.
        payment_name.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (PayBean payBean : paymentAdapter.getData()) {
                    payBean.setSelected(false);
                }
                selectedPosition = -1;
                paymentAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Plan list: the list is redrawn only when the tapped plan differs from the current one.
        if (adapter == vipAdapter) {
            if (vipAdapter.getSelectedPosition() != position) {
                vipAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        } else if (adapter == paymentAdapter) {
            // Choosing a row always unchecks the wallet radio; the radio listener ignores
            // unchecks, so the rows stay as set below.
            payment_name.setChecked(false);
            // Coming from the wallet, no row is marked, so only the tapped row is set.
            if (selectedPosition == -1) {
                paymentAdapter.getData().get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                selectedPosition = position;
            } else if (selectedPosition != position
                    && selectedPosition < paymentAdapter.getData().size()) {
                paymentAdapter.getData().get(selectedPosition).setSelected(false);
                paymentAdapter.getData().get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                selectedPosition = position;
            } else if (selectedPosition >= paymentAdapter.getData().size()) {
                paymentAdapter.getData().get(0).setSelected(false);
                paymentAdapter.getData().get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                selectedPosition = position;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(positionKey, selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.open_btn)
    @SingleClick
    void onViewClick(View view) {
        // The click is not handled here. It is passed, with a join point built from
        // onViewClickStaticPart, to AspectRunner.aroundClick, so it goes through that around-click
        // advice.
        AspectRunner.aspectOf().aroundClick(new VipRechargeClickInvoker(new Object[]{this, view, Factory.makeJP(onViewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Describes the method-execution signature of onViewClick, built once and reused for each join
     * point made in onViewClick.
     */
    private static final JoinPoint.StaticPart onViewClickStaticPart = new Factory("VipRechargeActivity.java", VipRechargeActivity.class).makeSJP("method-execution", "0", "onViewClick", "com.app.shenqianapp.recharge.ui.VipRechargeActivity", "android.view.View", "view", "", "void", 333);

    /**
     * 调起支付
     */
    static final void payForVip(VipRechargeActivity vipRechargeActivity, View view) {
        // Nothing to pay for until the plans have loaded.
        if (vipRechargeActivity.vipReception == null) {
            return;
        }
        // The base date is the current VIP expiry for a VIP user, otherwise the time given by the
        // plan data. The added duration is counted from this base, not from today.
        Date date = null;
        Calendar now = Calendar.getInstance();
        if (UserManager.isVip()) {
            date = TimeUtils.string2Date(UserManager.getCurrentUser().getVip(), AppUtils.DATE_PATTERN_DAY);
        } else {
            date = TimeUtils.string2Date(vipRechargeActivity.vipReception.getTime(), AppUtils.DATE_PATTERN_DAY);
        }
        now.setTime(date);
        // Plan state 0 reads type as months, with its fraction as 30-day months. For 1.5 the split
        // gives "1" and "5", so 15 days and 1 month are added. For 0.5 only 15 days are added, and
        // for 3.0 the fraction is 0, so only 3 months are added.
        if (vipRechargeActivity.vipAdapter.getData().get(vipRechargeActivity.vipAdapter.getSelectedPosition()).getState() == 0) {
            double vipDuration = vipRechargeActivity.vipAdapter.getData().get(vipRechargeActivity.vipAdapter.getSelectedPosition()).getType();
            String[] str = String.valueOf(vipDuration).split("\\.");
            // Days are truncated: 1.25 gives 0.25 × 30 = 7.5, so 7 days.
            double dian = str.length > 1 ? Double.valueOf("0." + str[1]) : 0;
            if (dian > 0) {
                //天
                now.add(Calendar.DAY_OF_MONTH, (int) (dian * 30));
            }
            if (str.length > 0 && Integer.parseInt(str[0]) > 0) {
                //月
                now.add(Calendar.MONTH, (int) Math.floor(vipDuration));
            }
        } else if (vipRechargeActivity.vipAdapter.getData().get(vipRechargeActivity.vipAdapter.getSelectedPosition()).getState()
                == 2) {
            // Plan state 2 reads type as a whole number of days. Any other state adds nothing to
            // the base date.
            now.add(Calendar.DAY_OF_MONTH, vipRechargeActivity.vipAdapter.getData().get(vipRechargeActivity.vipAdapter.getSelectedPosition()).getType().intValue());
        }
        // The price is read back from the total shown on screen, so it must be an integer string.
        int price = Integer.parseInt(vipRechargeActivity.mTotalMoney.getText().toString());
        // Kept on the activity so that onEvent can later store this expiry on the user.
        vipRechargeActivity.vipExpireTime = SmsCodeTimer.formatDate(now.getTime(), AppUtils.DATE_PATTERN_SECOND);
        // Wallet payment takes precedence. Otherwise a row is used only when selectedPosition is a
        // valid index, and with no valid choice no order is sent.
        if (vipRechargeActivity.payment_name.isChecked()) {//钱包支付
            vipRechargeActivity.presenter.submitOrder(0, "开通会员", 2, price,
                    NetworkUtils.getIPAddress(true),
                    "深浅币充值会员",
                    vipRechargeActivity.vipExpireTime);

        } else if (vipRechargeActivity.selectedPosition > -1
                && vipRechargeActivity.selectedPosition < vipRechargeActivity.paymentAdapter.getData().size()) {
            if (vipRechargeActivity.paymentAdapter.getData().get(vipRechargeActivity.selectedPosition).getType() == 2) {//微信
                // A null othersid is sent as an empty string.
                String othersid = UserManager.getCurrentUser().getOthersid() == null ? "" : UserManager.getCurrentUser().getOthersid().toString();
                vipRechargeActivity.presenter.requestWechatPay(
                        1,
                        price,
                        NetworkUtils.getIPAddress(true),
                        "充值会员",
                        othersid,
                        vipRechargeActivity.vipExpireTime);
            } else if (vipRechargeActivity.paymentAdapter.getData().get(vipRechargeActivity.selectedPosition).getType() == 1) {//支付宝
                vipRechargeActivity.presenter.requestAlipayOrder(1,
                        price,
                        "充值会员",
                        vipRechargeActivity.vipExpireTime);
            }
        }
        // This log runs whether or not an order was requested.
        LogUtil.debug("现在vip时间：" + vipRechargeActivity.vipReception.getTime() + "------增加后VIP时间：" + vipRechargeActivity.vipExpireTime);

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VipRechargeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showVipReception(VipReceptionBean vipReception) {
        // The wallet is requested first, and its result is applied in showWallet.
        presenter.loadWallet();
        this.vipReception = vipReception;
        vipAdapter.setNewData(vipReception.getVip());
        if (this.vipReception.getPay() == null || this.vipReception.getPay().size() == 0) {
            findViewById(R.id.payment_title).setVisibility(View.GONE);
            mPaymentList.setVisibility(View.GONE);
        } else {
            // A restored index beyond the new list would throw on get, so it falls back to the
            // first row.
            if (selectedPosition >= vipReception.getPay().size()) {
                selectedPosition = 0;
            }
            // -1 is wallet payment, restored with its radio checked: no row is selected then.
            if (selectedPosition > -1) {
                // The row is marked before setNewData, so it is drawn selected the first time.
                vipReception.getPay().get(selectedPosition).setSelected(true);
            }
            paymentAdapter.setNewData(vipReception.getPay());
        }
    }

    @Override
    public void showWallet(WalletBean wallet) {
        this.wallet = wallet;
        // A null wallet closes the screen.
        if (wallet == null) {
            finish();
            return;
        }
        // The total must already hold an integer price, since parseInt throws on empty or other
        // text.
        String vip = mTotalMoney.getText().toString();
        if (this.wallet.getMoney() >= Integer.parseInt(vip)) {
            payment_name.setEnabled(true);
            payment_name.setText("钱包支付");
        } else {
            if (payment_name.isChecked()) {
                payment_name.setChecked(false);
                onItemClick(paymentAdapter, null, 0);
            }
            payment_name.setEnabled(false);
            payment_name.setText("钱包余额不足");
        }

    }

    /**
     * Null until showWallet delivers a wallet. The plan callback in initData skips its balance
     * check while this is null.
     */
    private WalletBean wallet;

    @Override
    public void showPayRequest(PayReqBean payReqBean) {
        if (null != payReqBean) {
            // Does nothing for a null request. Otherwise each signed field from the server is
            // copied one-to-one into the WeChat PayReq and sent.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            //将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = payReqBean.appid;
            req.partnerId = payReqBean.partnerid;
            req.prepayId = payReqBean.prepayid;
            req.packageValue = payReqBean.packageValue;
            req.nonceStr = payReqBean.noncestr;
            req.timeStamp = payReqBean.timestamp;
            req.sign = payReqBean.sign;
            api.sendReq(req);
        }
    }

    @Override
    public void showThirdpartyPay(ThirdpartyPayBean thirdpartyPay) {
        // Builds the eight request fields, with numbers converted to strings, and opens
        // WebActivity with the selected row's icon value as its first argument.
        Map<String, String> params = new HashMap<>(8);
        params.put("uid", thirdpartyPay.getUid());
        params.put("price", String.valueOf(thirdpartyPay.getPrice()));
        params.put("istype", String.valueOf(thirdpartyPay.getIstype()));
        params.put("notify_url", thirdpartyPay.getNotify_url());
        params.put("return_url", thirdpartyPay.getReturn_url());
        params.put("orderid", thirdpartyPay.getOrderid());
        params.put("goodsname", thirdpartyPay.getGoodsname());
        params.put("key", thirdpartyPay.getKey());
        // Needs a valid row index here; with -1, meaning wallet, get would throw.
        WebActivity.launchWithParams(this, paymentAdapter.getData().get(selectedPosition).getIcon(),
                params);
    }
}
