/*
 * Shows a page in a WebView inside an activity with a toolbar title. The static starters put the
 * URL, title and local flag into Intent extras, and initView reads them back, sets the title and
 * calls loadUrl. loadUrl hands URLs ending in ".pdf" to another app and otherwise configures and
 * loads the WebView. The back key walks WebView history, ends the activity once it is back on the
 * starting URL, and trims pageTitles as it goes.
 */
package com.cm.videomoney.main.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cm.videomoney.databinding.ActivityLargeboardWebviewBinding;
import com.model.base.base.BaseActivity;

import java.util.ArrayList;

public class WebViewActivity extends BaseActivity<ActivityLargeboardWebviewBinding> {
    String targetUrl;
    String webviewTitle;
    private WebView webView;
    /**
     * When true, loadUrl leaves the URL's scheme as given instead of prefixing it.
     */
    private boolean isLocal = false;
    /**
     * Titles as they arrive, cut to 13 characters plus "..."; the back key pops the last one while
     * more than one remains.
     */
    private ArrayList<String> pageTitles = new ArrayList<>();

    public static void startPage(Context context, String url, String title) {
        startPageWithLocalFlag(context, url, title, false);
    }

    public static void startPageWithLocalFlag(Context context, String url, String title, boolean isLocal) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("target_url", url);
        intent.putExtra("webview_title", title);
        intent.putExtra("is_local", isLocal);
        // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is needed or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // webView must be set before loadUrl, since configureWebView and loadUrl both use it.
        webView = viewBinding.webView;
        targetUrl = getIntent().getStringExtra("target_url");
        webviewTitle = getIntent().getStringExtra("webview_title");
        isLocal = getIntent().getBooleanExtra("is_local", false);
        viewBinding.toolbar.setTitle(webviewTitle);
        loadUrl();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // From API 21 up to but not including API 25, both night bits are cleared, which leaves
        // the night field of uiMode as undefined (0) in the override passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // 清除夜间模式标志
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_YES;
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_NO;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }


    private void loadUrl() {
        if (targetUrl == null)
            targetUrl = "";
        // The match is case-sensitive, so "a.PDF" goes to the WebView; after a successful hand-off
        // the activity finishes, while a failed start is only logged and the activity stays open.
        if (targetUrl.endsWith(".pdf")) {
            try {
                Uri uri = Uri.parse(targetUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if ((TextUtils.isEmpty(targetUrl) || !targetUrl.contains("http")) && !isLocal) {
                targetUrl = "http://" + targetUrl;
            }
            configureWebView();
            webView.loadUrl(targetUrl);
        }
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.requestFocus();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // A wide viewport with overview mode fits the page to the screen width; pinch zoom works
        // with the on-screen zoom buttons hidden.
        webSettings.setUseWideViewPort(true);
        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 默认是UTF-8
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // clearCache below also wipes the disk cache.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always keeps other schemes out of the WebView; tel: opens the
                // dialer where there is one and web links reload in place.
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "404" are skipped; a 20-character title is stored as its first
                // 13 characters plus "...", 16 in all.
                if (!title.contains("404")) {
                    if (title.length() > 13) {
                        pageTitles.add(title.substring(0, 13) + "...");
                    } else {
                        pageTitles.add(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.clearCache(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled only when the WebView has history; the key is consumed either way, and the
        // activity finishes instead if the current URL is still the starting one.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (targetUrl.equals(webView.getUrl())) {
                finish();
            } else {
                webView.goBack(); // goBack()表示返回webView的上一页面
                if (pageTitles != null && pageTitles.size() > 1) {
                    int removeIndex = pageTitles.size() - 1;
                    pageTitles.remove(removeIndex);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, so the guard avoids a crash on teardown.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public ActivityLargeboardWebviewBinding createBinding(LayoutInflater layoutInflater) {
        return ActivityLargeboardWebviewBinding.inflate(layoutInflater);
    }
}
