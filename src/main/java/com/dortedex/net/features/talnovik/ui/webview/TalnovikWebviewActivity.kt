package com.dortedex.net.features.talnovik.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortedex.net.ui.BaseActivity

/** Opens the e-wallet's activation link ("activation_link") inside the app. */
class TalnovikWebviewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun getContext(): Context = this

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateStuff() {
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(webView)
    }

    override fun initUI() {
        webView.loadUrl(intent.getStringExtra("activation_link").orEmpty())
    }

    override fun initListener() = Unit

    override fun onClick(v: View?) = Unit
}
