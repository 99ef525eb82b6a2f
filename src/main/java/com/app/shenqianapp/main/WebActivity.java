/*
 * launchWithParams packs a url and a copy of the parameter map into the intent. onCreate rebuilds
 * the map, encodes it as a form body and posts it to the url. The title bar follows each loaded
 * page's title.
 */
package com.app.shenqianapp.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Web page opened by posting the given parameters to the url as a form, e.g. a third-party
 * payment order.
 */
public class WebActivity extends RxAppCompatActivity {

    public static void launchWithParams(Context context, String url, Map<String, String> params) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        // The copy is a Serializable HashMap, so later changes to the caller's map do not reach
        // the page.
        intent.putExtra("params", new HashMap<>(params));
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TopBarView topBar = findViewById(R.id.top_view);
        WebView webView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are on, which the posted page may need.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each load, so redirects update the title as well.
                topBar.setTitle(view.getTitle());
            }
        });
        // application/x-www-form-urlencoded body; a null value is sent empty
        StringBuilder body = new StringBuilder();
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra("params");
        // HashMap order is not fixed, so the pairs may be sent in any order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            // '&' goes only between pairs. For example, {a: "x y", b: null} gives "a=x%20y&b=".
            if (body.length() > 0) body.append('&');
            body.append(Uri.encode(param.getKey())).append('=')
                    .append(param.getValue() == null ? "" : Uri.encode(param.getValue()));
        }
        // postUrl sends the bytes as a POST body to the url from the intent.
        webView.postUrl(getIntent().getStringExtra("url"), body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
