/*
 * The base activity's hooks supply the layout, read the extras and set up the views. The title
 * bar's back button and the system back key take one shared path through the page history.
 */
package com.brasavel.connect.activity.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.valrono.commonlib.base.BasePresenter

/**
 * Shows one web page (the privacy policy): title from extra "web_title", address from "web_url".
 * Links open inside the page; back goes back in the page history first, then closes.
 */
class WebViewActivity : BaseActivity() {

    private var webTitle: String? = null
    private var webUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.act_web_view
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initParmas(extras: Bundle?) {
        // With no extras, both values stay null, so the title shows empty and no page is loaded.
        webTitle = extras?.getString("web_title")
        webUrl = extras?.getString("web_url")
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = webTitle ?: ""
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webUrl?.let { webView.loadUrl(it) }
    }

    @OnClick(R.id.back_ry)
    fun onClick(view: View) {
        when (view.id) {
            // Sends the title bar's back button through onBackPressed, so a tap there steps back
            // in the page first, just like the system key.
            R.id.back_ry -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Looks the WebView up again instead of keeping it in a field. When it has no earlier
        // page, the activity closes as usual.
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
