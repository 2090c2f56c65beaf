/*
 * Displays one web page given by the "url" extra, with the "title" extra on the title bar. A
 * loading dialog is shown before the first load and hidden from onPageFinished. Link taps are
 * loaded back into the same WebView.
 */
package com.velmetia.kyscreen.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Runs first so that mIdTitleBar and mWebView are assigned before anything below touches
        // them.
        initView();
        //TitleBar 适配
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // Stays up until onPageFinished runs; if the page never finishes loading, nothing else
        // here hides it.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also runs for pages reached by links, where the dialog is already hidden.
                LoadingDialog.hidden();
            }
        });
        // Loading starts only after the client is installed, so the first page's finish reaches
        // the handler that hides the dialog.
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }

}
