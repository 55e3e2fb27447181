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

    // Hands the requested page over to an external browser when it is a web address
    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean {
        // This checks the URL of the requested page. Returning true cancels
        // loading in the WebView; false lets the WebView load the request itself.
        val requestedUri: Uri? = request?.url
        val requestedUrl = requestedUri?.toString().orEmpty()
        return if (requestedUri != null && Utils.isValidUrl(requestedUrl) &&
            (requestedUrl.startsWith("http://") || requestedUrl.startsWith("https://"))
        ) {
            val intent = Intent(Intent.ACTION_VIEW, requestedUri)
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
