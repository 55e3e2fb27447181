package com.dortedex.net.ui.help.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortedex.net.databinding.ActivityLiveChatBinding
import com.dortedex.net.helper.Utils

class ChatWebViewClient(
    private val binding: ActivityLiveChatBinding,
    private val webView: WebView,
    private val activity: LiveChatActivity,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Hides the placeholder once the page has finished loading.
        binding.loadingView.stopLoading()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        binding.loadingView.startLoading()
    }

    // Hands the current page over to an external browser when it is a web address
    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean {
        // This checks the URL of the current page, not the requested one. Returning true cancels
        // loading in the WebView; false lets the WebView load the request itself.
        return if (Utils.isValidUrl(webView.url.orEmpty()) && isWebUrl()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webView.url))
            activity.startActivity(intent)
            true
        } else false
    }

    private fun isWebUrl(): Boolean {
        return webView.url.orEmpty().let { urlString ->
            urlString.startsWith("http://") || urlString.startsWith("https://")
        }
    }

}
