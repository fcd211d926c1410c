/*
 * Shows one web page under a header whose back button closes the activity; the launching intent
 * supplies a link or raw HTML, plus a title. onCreate inflates the layout, configures the web view
 * and header through initViews, and only then reads the extras and starts loading in
 * loadIntentData. A link takes precedence over HTML content, and with neither the page stays
 * blank. The page client shows the progress overlay while a page loads and hides it when loading
 * finishes.
 */
package com.quanenia.zealfidolphin.pages.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.quanenia.common.views.X5WebView;
import com.quanenia.zealfidolphin.R;

import app.notice.StringUtils;

public class AdActivity extends BaseActivityF implements View.OnClickListener
{
    /**
     * Intent extra names; MainActivityF's privacy dialog opens this activity with a link and a
     * title under these keys.
     */
    public static final String AD_LINK_KEY = "AD_LINK";
    public static final String TITLE_TEXT_KEY = "TITLE_KEY";
    public static final String HTML_CONTENT_EXTRA_KEY = "HTML_CONTENT_KEY";
    private X5WebView webView;
    private ImageButton backButton;
    private TextView titleView;
    private RelativeLayout progressView;
    private String adLink;
    private String htmlContent;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // initViews must run first because loadIntentData writes to titleView and webView, which
        // are null until findViewById has filled them.
        initViews();
        loadIntentData();
    }

    private void loadIntentData()
    {
        if (getIntent() != null) {
            adLink = getIntent().getStringExtra(AD_LINK_KEY);
            htmlContent = getIntent().getStringExtra(HTML_CONTENT_EXTRA_KEY);
            String titleTest = getIntent().getStringExtra(TITLE_TEXT_KEY);

            // The title is kept on the base class and also shown in the header, where a null or
            // empty title becomes empty text.
            setPageTitle(titleTest);
            titleView.setText(StringUtils.isEmpty(titleTest) ? "" : titleTest);

            if (!TextUtils.isEmpty(adLink)) {
                if (adLink.startsWith("file") || adLink.startsWith("http")) {
                } else {   // 不是标准url，默认加https://协议
                    adLink = "https://" + adLink;
                }

                webView.loadUrl(adLink);
            } else {
                if (!TextUtils.isEmpty(htmlContent)) {
                    // Only reached when no link was given; the HTML is loaded with no base URL and
                    // no history URL.
                    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                }
            }
        }
    }

    /**
     * Lets the anonymous page client below reach the progress overlay of the activity that owns
     * it.
     */
    public static RelativeLayout getProgressView(AdActivity activity) {
        return activity.progressView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews()
    {
        webView = findViewById(R.id.web_view);

        backButton = findViewById(R.id.header_back_button);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.header_title_text_view);
        progressView = findViewById(R.id.progressView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        // file: URLs may be loaded, but scripts in a file page are not allowed to read other file
        // or cross-origin content.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setUserAgentString("User-Agent");

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);// dont show zoom button

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // While a page loads, the web view is not clickable and the overlay covers it;
                // onPageFinished reverses both.
                webView.setClickable(false);
                AdActivity.getProgressView(AdActivity.this).setVisibility(View.VISIBLE);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                webView.setClickable(true);
                AdActivity.getProgressView(AdActivity.this).setVisibility(View.GONE);
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load each clicked link itself, so navigation
                // stays inside this activity.
                return false;   // 返回false
            }
        });
    }

    // ==================== click listener ====================
    @Override
    public void onClick(View v)
    {
        // The back button is the only view registered with this listener.
        if (v.getId() == R.id.header_back_button) {
            this.finish();
        }
    }
}
