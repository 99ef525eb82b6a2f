/*
 * Shows the user agreement page in a WebView under a titled top bar. onCreate finds the two views,
 * then initWebView configures the settings and loads the fixed agreement address. Those settings
 * enable JavaScript and DOM storage and turn off caching, zoom and scrollbars. Its client shows
 * the shared loading dialog while a page loads and blocks navigation inside the page.
 */
package com.app.shenqianapp.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.app.shenqianapp.widget.TopBarView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class UserAgreementActivity extends RxAppCompatActivity {
    WebView webView;
    TopBarView topBar;

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        topBar.setTitle(getResources().getString(R.string.user_agreement_title));
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // A text zoom of 100 keeps the page from scaling with the system font-size setting.
        settings.setTextZoom(100);
        // TEXT_AUTOSIZING exists only from KitKat on; older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Together with overview mode, the page is laid out at its viewport width and scaled down
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        //支持js
        settings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, each opening fetches the agreement from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存设置:不使用缓存
        settings.setDomStorageEnabled(true);
        //取消滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.loadUrl("http://www.agreement.example/xy.html");
        // 重写WebView点击页面时的行为
        webView.setWebViewClient(new AgreementWebViewClient());
    }

    /**
     * Shows the loading dialog when a page starts and dismisses it when the page finishes, both on
     * the same LoadingDialogManager instance.
     */
    private class AgreementWebViewClient extends WebViewClient {
        @SuppressLint("JavascriptInterface")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingDialogManager.getInstance().dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LoadingDialogManager.getInstance().show(UserAgreementActivity.this);
        }

        /**
         * Returning true cancels each link the user taps, so the view stays on the agreement page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截页面内的跳转
            return true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        topBar = findViewById(R.id.top_view);
        webView = findViewById(R.id.web_view);
        initWebView();
    }

}
