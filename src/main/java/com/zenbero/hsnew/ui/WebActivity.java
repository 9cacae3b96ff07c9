/*
 * Shows a web page whose title and address come from the launching intent, with a progress bar and
 * back handling that walks the page history first. onCreate binds the views, gives the progress
 * bar a red clip drawable, reads the stored hxid and TOKEN values and sets up the title bar. It
 * reads the intent before initWebView, because the page address comes from wbUrl. The chrome
 * client drives the progress drawable, and the web client hides the bar on main-frame errors.
 * onDestroy clears and destroys the WebView.
 */
package com.zenbero.hsnew.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

public class WebActivity extends BaseActivity {
    private String TAG = "PolicyActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.toolBarButtonHirBar)
    TextView toolBarButtonHirBar;
    private String title = "";
    private String wbUrl = "";
    private String hxname;
    private String token;
    private String action;
    /**
     * Progress drawable whose level, from 0 to 10000, sets how much of the red colour shows from
     * the left edge.
     */
    private ClipDrawable clipDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Gravity.LEFT with HORIZONTAL clipping makes the red fill grow from the left as the level
        // rises.
        clipDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.common__red)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);
        hxname = PreferenceUtils.getString(WebActivity.this, "hxid");
        token = PreferenceUtils.getString(WebActivity.this, "TOKEN");
        initTitle();
        initGetIntentData();
        initWebView();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once onDestroy has set wvContent to null, the tap does nothing.
                if (wvContent != null) {
                    // Steps back through the page history first; the activity closes only when no
                    // earlier page remains.
                    if (wvContent.canGoBack()) {
                        wvContent.goBack();
                    } else {
                        // Pages opened with "GGToWeb" return to PJStoreZYActivity, which is
                        // started before this screen finishes.
                        if (action != null && action.equals("GGToWeb")) {
                            String token = PreferenceUtils.getString(WebActivity.this, "TOKEN");
                            Intent intent = new Intent(WebActivity.this, PJStoreZYActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }

                    }
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvContent != null) {
                if (wvContent.canGoBack()) {
                    wvContent.goBack();
                } else {
                    if (action != null && action.equals("GGToWeb")) {
                        String token = PreferenceUtils.getString(WebActivity.this, "TOKEN");
                        Intent intent = new Intent(WebActivity.this, PJStoreZYActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
            // Back is consumed in every case here, even when wvContent is null and nothing else
            // happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // TextUtils.isEmpty also covers null, so a missing or empty action leaves the title bar
        // untouched.
        if (action != null && !TextUtils.isEmpty(action)) {
            // Only these five actions read the title and wbUrl extras; any other action keeps both
            // as empty strings and still sets the empty title.
            if (action.equals("newsToWeb") ||
                    action.equals("RegToWeb") ||
                    action.equals("YWZXToWeb")||action.equals("ToWeb")||action.equals("GGToWeb")) {
                title = intent.getStringExtra("title");
                wbUrl = intent.getStringExtra("wbUrl");
            }
            Log.e(TAG, "title=" + title + ",wburl=" + wbUrl);
            titleBar.setTitle(title);
        }

    }

    private void initWebView() {
        toolBarButtonHirBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setSupportZoom(true);
        wvContent.getSettings().setBuiltInZoomControls(true);
        wvContent.getSettings().setDisplayZoomControls(false);
        wvContent.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContent.getSettings().setLoadWithOverviewMode(true);
        // Loads the page with a bodiless POST to the address that HttpBaseRequest.serverUrl builds
        // from wbUrl.
        wvContent.postUrl(com.zenbero.hsnew.base.HttpBaseRequest.serverUrl(wbUrl),null);
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page is done: the progress bar hides and toolBarButtonHirBar appears.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    toolBarButtonHirBar.setVisibility(View.VISIBLE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // Maps 0 to 100 progress onto the clip level range: 45 percent becomes level
                    // 4500, which reveals 45 percent of the width.
                    clipDrawable.setLevel(newProgress*100);
                }

            }

        });
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG, "onReceivedError0-->" + "errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);
                // From Android 6.0 the request-based overload below handles errors, so this one
                // acts only on older releases and is not applied twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                toolBarButtonHirBar.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //>=6.0 MAIN_FRAME错误的时候
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    toolBarButtonHirBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvContent.clearFormData();
        // Passing true also removes the disk cache files, not only the in-memory cache.
        wvContent.clearCache(true);
        wvContent.clearHistory();
        wvContent.clearSslPreferences();
        wvContent.destroy();
        // Nulling the field after destroy lets both back handlers see that the WebView is gone.
        wvContent = null;
        wbUrl = "";
    }
}
