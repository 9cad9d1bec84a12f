/*
 * onCreate checks the url before setContentView, so an empty url finishes the activity before any
 * view exists. The view fields then stay null, which is why onBackPressed and onDestroy check
 * webView. Once loading starts, the action listener drives the progress bar and can fill in the
 * title.
 */
package com.zennora.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennora.adsdk.view.web.WebActionListener;
import com.zennora.adsdk.view.web.WifiWebView;

/**
 * Shows an ad's landing page. Extras: "url" (required; without it the screen closes) and "title".
 * Back goes back in the page's history first.
 */
public class WifiAdWebViewActivity extends Activity {

    private WifiWebView webView;
    private ProgressBar progressBar;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // An empty url and a missing url both close the screen.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(AdSdkResources.LayoutRes.activity_wk_ad);
        webView = (WifiWebView) findViewById(AdSdkResources.IdRes2.web_view);
        progressBar = (ProgressBar) findViewById(AdSdkResources.IdRes2.progressbar);
        titleView = (TextView) findViewById(AdSdkResources.IdRes2.tv_title);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        // The back icon goes through onBackPressed, so it walks the page history just as the
        // system back does.
        findViewById(AdSdkResources.IdRes2.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.setActionListener(new WebActionListener() {
            @Override
            public void onPageStarted() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished() {
                progressBar.setVisibility(View.GONE);
                // The page's own title is used only when the "title" extra left the view empty.
                if (TextUtils.isEmpty(titleView.getText()) && webView.getTitle() != null) {
                    titleView.setText(webView.getTitle());
                }
            }

            @Override
            public void onReceivedError() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(int progress) {
                // progress is shown as given, without scaling.
                progressBar.setProgress(progress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is released and the field set to null, so a later back press skips the
            // history check.
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }
}
