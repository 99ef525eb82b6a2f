/*
 * Hosts a web page that talks to the app through a JavaScript bridge. initData requests the wallet
 * and the system notice, registers on EventBus and reads an optional url extra; the web view is
 * only set up in showWallet, once the wallet arrives, because the fallback page's address is built
 * from wallet amounts. Page JavaScript calls showFlfive to share or save an image and showFlthree
 * to start an exchange, which opens the wallet screen or an amount dialog. Event 1009 then saves
 * the setting through the presenter, which answers with onSaveSuccess. The notice from
 * showSysNotice, the chosen flag key and the computed value are shared between these steps.
 */
package com.app.shenqianapp.share.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EventBean;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.WalletBean;
import com.app.shenqianapp.mvp.presenter.WalletPresenter;
import com.app.shenqianapp.mvp.view.WalletView;
import com.app.shenqianapp.recharge.ui.WalletActivity;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomEditTextDialog;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.app.shenqianapp.widget.ShareDialog;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteWebActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.top_view)
    TopBarView top_view;
    /**
     * The fields below carry state between the bridge calls and the presenter callbacks: notice is
     * replaced when the system notice loads, flagKey and resultValue are set by showFlthree.
     */
    private ShareDialog shareDialog;
    private SysNotice notice = new SysNotice();
    private String url;
    private WalletBean wallet;
    private String flagKey;
    private int resultValue = 0;
    private CustomEditTextDialog editDialog;
    /**
     * Static, so it is shared by every instance; onEvent reads it when it saves the setting.
     */
    public static int retryCount = 0;

    /**
     * Needs wallet set, which showWallet does just before calling this; with no url extra, wallet
     * is dereferenced to build the address.
     */
    private void initWebView() {

        top_view.setLeftIvClick(new LeftBackClick(this));
        WebSettings settings = web_view.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextZoom(100);
        // TEXT_AUTOSIZING exists only from API 19, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, so wallet figures in the page are
        // never served stale.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        web_view.setVerticalScrollBarEnabled(false);
        web_view.setVerticalScrollbarOverlay(false);
        web_view.setHorizontalScrollBarEnabled(false);
        web_view.setHorizontalScrollbarOverlay(false);
        if (!TextUtils.isEmpty(url)) {
            web_view.loadUrl(url);
        } else {
            // The amounts are cast to int, which drops the fraction: a money balance of 12.9 is
            // sent as leftincome=12.
            String link = "http://h5.welfare.example?leftincome=" + ((int) (wallet.getMoney())) + "&leftvirtual="
                    + ((int) (wallet.getFake())) + "&sex=" + UserManager.getCurrentUser().getGender();
            web_view.loadUrl(link);
        }

        // The app's bridge is open to its own welfare page and to the backend's activity page only.
        if (TextUtils.isEmpty(url) || url.startsWith(UserManager.getSavedNotice().getActivityurl() + "?")) {
            // The activity itself is the bridge object, so page scripts call its
            // @JavascriptInterface methods as angle.showFlfive and angle.showFlthree.
            web_view.addJavascriptInterface(this, "angle");
        }
        // The custom client below replaces the base client's refusal of every navigation.
        web_view.setWebViewClient(new UrlOverrideWebViewClient(this));
        //监听js方法
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.showLong("兑换成功");
        // editDialog is only created in the gender 1 branch of showFlthree, so this relies on that
        // dialog having been shown first.
        editDialog.dismiss();
    }

    /**
     * Shows the loading dialog while a page loads and takes the page's own title for the top bar
     * when it finishes.
     */
    class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LoadingDialogManager.getInstance().show(InviteWebActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every navigation; UrlOverrideWebViewClient overrides this to
            // load links itself.
            return true;
        }

        @Override
        @SuppressLint("JavascriptInterface")
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingDialogManager.getInstance().dismiss();
            top_view.setTitle(view.getTitle());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoadingDialogManager.getInstance().dismiss();
        // Forwarded so the share SDK receives the result of the share screen it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web_view.clearHistory();
        web_view.clearCache(true);
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * Called by page script on the WebView's bridge thread, not the main thread. A message without
     * the text "type" shares the loaded notice as it stands. Otherwise it is parsed as JSON:
     * "invite" shares only the notice's link, "qrcode" saves a bundled image to the gallery, and
     * "share" uses the title, desc, img and link from the message. Any other type does nothing.
     */
    @JavascriptInterface
    public void showFlfive(String message) {
        SysNotice shareNotice = new SysNotice();
        if (message.contains("type")) {
            JSONObject object = JSON.parseObject(message);
            switch (object.getString("type")) {
                case "invite":
                    shareNotice.setLink(notice.getLink());
                    shareNotice.setType(object.getString("type"));
                    //分享
                    new ShareDialog(this, shareNotice, 1).setShareListener(new ShareDialog.OnShareListener() {
                        @Override
                        public void onShared() {
                            // The share callback posts to the web view so the JavaScript call runs
                            // on the main thread.
                            web_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    web_view.loadUrl("javascript:shareAlert('分享成功！')");
                                }
                            });
                        }
                    }).show();
                    break;
                case "qrcode":
                    //保存图片
                    Bitmap qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gongzhonghao, null);
                    MediaStore.Images.Media.insertImage(getContentResolver(), qrCodeBitmap, "示例公众号", "二维码");
                    ToastUtils.showLong("保存成功！");
                    break;
                case "share":
                    shareNotice.setTitle(object.getString("title"));
                    shareNotice.setDetails(object.getString("desc"));
                    shareNotice.setType(object.getString("type"));
                    shareNotice.setImg(object.getString("img"));
                    shareNotice.setLink(object.getString("link"));
                    //分享
                    new ShareDialog(this, shareNotice, 1).setShareListener(new ShareDialog.OnShareListener() {
                        @Override
                        public void onShared() {
                            web_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    web_view.loadUrl("javascript:shareAlert('分享成功！')");
                                }
                            });
                        }
                    }).show();
                    break;
            }
        } else {
            //分享
            new ShareDialog(this, notice, 1).show();
        }
    }

    @JavascriptInterface
    public void showFlthree(String money) {
        // Stores the key for the later 1009 event. Only "money" or "fake" recompute resultValue
        // from the matching wallet amount, so any other key keeps the previous value.
        flagKey = money;
        if (money != null && "" != money && money.equals("money")) {
            resultValue = presenter.toUnits(wallet.getMoney(), flagKey);
        } else if (money != null && "" != money && money.equals("fake")) {
            resultValue = presenter.toUnits(wallet.getFake(), flagKey);
        }
        if (UserManager.getCurrentUser() != null) {
            // Gender 0 opens WalletActivity and gender 1 shows the amount dialog; any other value,
            // or no current user, does nothing.
            if (UserManager.getCurrentUser().getGender() == 0) {
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
            } else if (UserManager.getCurrentUser().getGender() == 1) {
                // This method runs on the bridge thread, so the dialog is created and shown on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editDialog = new CustomEditTextDialog(InviteWebActivity.this, resultValue);
                        editDialog.show();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new WalletPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.loadWallet(false);
        presenter.loadSysNotice();
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        //处理不同的消息
        switch (event.what) {
            // Converts the static retryCount using the key saved by showFlthree, then saves both
            // through the presenter, whose success comes back as onSaveSuccess.
            case 1009:
                int resultTempValue = presenter.toAmount(retryCount, flagKey);
                presenter.saveDaySetting(retryCount, resultTempValue, flagKey);
                break;
        }
    }

    @Override
    public void showSysNotice(SysNotice notice) {
        this.notice = notice;
        // Appends the user's avatar and name to the share link, each URI-encoded, so a link like
        // x?id=1 becomes x?id=1&userig=...&nickname=.... This happens once per notice object
        // received.
        this.notice.setLink(this.notice.getLink() + "&userig=" + Uri.encode(UserManager.getAvatarUrl())
                + "&nickname=" + Uri.encode(UserManager.getUserName()));
    }

    @Override
    public void showWallet(WalletBean wallet) {
        //初始化js方法
        this.wallet = wallet;
        initWebView();
    }
}
