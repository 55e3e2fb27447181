package com.dortedex.net.features.talnovik.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.ui.BaseActivity

/**
 * Opens the e-wallet's activation link ("activation_link") inside the app. The wallet ends its page on the app's own
 * link (axisnet://tokenization?linked_account_token_id=...), which goes back to the app to show the link's status.
 */
class TalnovikWebviewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun getContext(): Context = this

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateStuff() {
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (!request.url.toString().startsWith(SchemasEnum.TOKENIZATION.link)) return false
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    finish()
                    return true
                }
            }
        }
        setContentView(webView)
    }

    override fun initUI() {
        webView.loadUrl(intent.getStringExtra("activation_link").orEmpty())
    }

    override fun initListener() = Unit

    override fun onClick(v: View?) = Unit
}
