/*
 * Shows a URL in an embedded WebView under a toolbar title, or hands PDF links to another app.
 * launch packs the URL, title and a background flag into extras under keys that initView reads
 * back, so the two must stay in sync. initView can move the WebView into a card; loadTargetUrl
 * then normalises the address, configureWebView sets up the WebView and the page loads. onDestroy
 * releases the WebView.
 */
package com.ixvora.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import cm.lib.utils.setVisible
import com.ixvora.binding.ActivityWebviewBinding
import com.model.base.base.BaseActivity

class WebViewActivity : BaseActivity<ActivityWebviewBinding>(){
    private var schemeGiven: Boolean = false
    private var webViewTitle: String? = null
    private var webView: WebView? = null
    private var targetUrl: String = ""
    private val titleHistory = ArrayList<String>()

    override fun createBinding(inflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView holds native resources, so it is destroyed explicitly when the activity goes
        // away.
        webView?.destroy()
    }

    override fun initView() {
        webView = viewBinding.webView
        targetUrl = intent?.getStringExtra("target_url") ?: ""
        webViewTitle = intent?.getStringExtra("webview_title")
        val showBackground = intent?.getBooleanExtra("need_bg", false) ?: false

        viewBinding.toolbar.apply {
            setTitle(webViewTitle)
            setOnClickCloseListener { onCloseClick(it) }
        }

        if (showBackground) {
            viewBinding?.let { b ->
                val oldParent = webView?.parent as? ViewGroup
                oldParent?.let {
                    b.cardView.setVisible(true)
                    // A view can have only one parent, so it is removed from its layout before
                    // being added to the card; addView would throw otherwise.
                    it.removeView(webView)
                    b.cardView.addView(webView)
                }
            }
        }
        loadTargetUrl()
    }

    private fun loadTargetUrl() {
        // Links ending in .pdf open in an external viewer through ACTION_VIEW. A failure, such as
        // no app handling the intent, is caught and only printed, which leaves the WebView empty.
        if (this.targetUrl.endsWith(".pdf")) {
            try {
                val uri = Uri.parse(targetUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A URL with its scheme is loaded as given, so an https page stays on https.
            if ((TextUtils.isEmpty(this.targetUrl) || !targetUrl.contains("http")) && !this.schemeGiven) {
                targetUrl = "http://" + this.targetUrl
            }
            configureWebView()
            webView?.loadUrl(targetUrl)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView?.let {
            val webSettings = it.settings
            it.requestFocus()
            webSettings.javaScriptEnabled = true
            it.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            webSettings.defaultTextEncodingName = "utf-8"
            webSettings.allowFileAccess = true
            // Caching is off, and clearCache below wipes stored data, so every load goes to the
            // network.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.setAppCacheEnabled(true)
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true

            it.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    // Titles containing 404 are skipped. Titles longer than 13 characters are cut,
                    // so a 20-character title is stored as its first 13 characters plus three
                    // dots.
                    if (!title.contains("404")) {
                        if (title.length > 13) {
                            titleHistory.add(title.substring(0, 13) + "...")
                        } else {
                            titleHistory.add(title)
                        }
                    }
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            }

            it.clearCache(true)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    companion object {
        /**
         * A null activity does nothing; needBg defaults to false.
         */
        fun launch(activity: FragmentActivity?, targetUrl: String, title: String, needBg: Boolean = false) {
            activity?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("target_url", targetUrl)
                intent.putExtra("webview_title", title)
                intent.putExtra("need_bg", needBg)
                it.startActivity(intent)
            }
        }
    }
}
