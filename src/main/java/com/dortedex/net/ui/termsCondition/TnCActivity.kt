/*
 * Shows a web page whose address comes from the launching intent. When the intent asks for it, the
 * accept button stays disabled until the surrounding NestedScrollView has been scrolled to the
 * bottom. initUI reads the extras first and then runs processInit, so webUrl and mustReadAll are
 * set before the page loads. processInit finds views by id, so it needs the layout set in
 * onCreateStuff. The WebViewClient decides how links open and answers certificate errors with a
 * dialog. Both accept and back simply leave the screen.
 */
package com.dortedex.net.ui.termsCondition

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.dortedex.net.R
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import java.util.Locale

class TnCActivity : BaseActivity() {

	companion object

	/**
	 * Taken from the "web_url" extra, and left empty when that extra is missing.
	 */
	private var webUrl : String = ""
	/**
	 * Taken from the "is_must_read_all" extra, false by default. When true, the button starts
	 * disabled and only the scroll listener enables it.
	 */
	private var mustReadAll = false

	private fun isNonHttpUrl(url: String): Boolean {
		return !(url.lowercase(Locale.ROOT).startsWith("http://") ||
			url.lowercase(Locale.ROOT).startsWith("https://"))
	}

	override fun getContext() : Context = TnCActivity@this

	override fun initListener() {
		findViewById<Button>(R.id.btnAcceptTnC).setOnClickListener(this)
		findViewById<ImageView>(R.id.icBack).setOnClickListener(this)
	}

	override fun initUI() {
		val extras = intent
		processIntent(extras)
		processInit()
	}

	override fun onCreateStuff() {
		setContentView(R.layout.activity_tnc)
	}

	/**
	 * A null view gives a null id, which matches neither branch, so the click is ignored.
	 */
	override fun onClick (view : View?) {
		when (view?.id) {
			R.id.btnAcceptTnC -> {
				dispatchBackPressed()
			}
			R.id.icBack -> {
				dispatchBackPressed()
			}
		}
	}

	private fun processIntent (extras : Intent) {
		webUrl = extras.getStringExtra("web_url") ?: ""
		mustReadAll = extras.getBooleanExtra("is_must_read_all", false)
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun processInit() {
		val btnAcceptTnC = findViewById<Button>(R.id.btnAcceptTnC)
		// Without mustReadAll, the button is usable from the start.
		btnAcceptTnC.isEnabled = !(mustReadAll)
		val webView = findViewById<WebView>(R.id.web_view)

		// Enables the accept button once the user has scrolled to the end of the content
		val scrollChangeListener = NestedScrollView.OnScrollChangeListener {
			v: NestedScrollView,
			_, _: Int, _, _ ->
			if (!v.canScrollVertically(1)) {
				btnAcceptTnC.isEnabled = true
			}
		}

		// Both branches set the same options. The O-and-later branch also turns safe browsing off,
		// because that setter exists only from API 26.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			webView.settings.apply {
				setAllowFileAccess(true)
				setBuiltInZoomControls(true)
				displayZoomControls = false
				setDomStorageEnabled(true)
				javaScriptEnabled = true
				loadWithOverviewMode = true
				useWideViewPort = true
				// An HTTPS page will not load HTTP subresources.
				mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
				setDatabaseEnabled(true)
				setDomStorageEnabled(true)
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			webView.settings.apply {
				safeBrowsingEnabled = false
				setAllowFileAccess(true)
				setBuiltInZoomControls(true)
				displayZoomControls = false
				setDomStorageEnabled(true)
				javaScriptEnabled = true
				loadWithOverviewMode = true
				useWideViewPort = true
				mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
				setDatabaseEnabled(true)
				domStorageEnabled = true
			}
		}

		with(webView) {
			clearHistory()
			isScrollbarFadingEnabled = true
			isNestedScrollingEnabled = true
			// Passing true also deletes the disk cache files, so each visit fetches the content
			// again.
			clearCache(true)
			loadUrl(webUrl)
			requestFocus(View.FOCUS_DOWN)
			canGoBack()
			// The listener goes on the scroll container that wraps the WebView, not on the WebView
			// itself.
			this@TnCActivity.findViewById<NestedScrollView>(R.id.nestedScrollView)
				.setOnScrollChangeListener(scrollChangeListener)
			webViewClient = object : WebViewClient() {
				override fun onPageFinished(view: WebView?, url: String?) {
					super.onPageFinished(view, url)
				}

				override fun onPageStarted(view: WebView?,
					url: String?,
					favicon: Bitmap?
				) {
					super.onPageStarted(view, url, favicon)
				}

				// Returning false lets the WebView handle schemes other than http, https and
				// intent itself. Every other path returns true, so this client takes over the
				// navigation.
				override fun shouldOverrideUrlLoading(view: WebView?,
					url: String?
				): Boolean {
					if (url != null) {
						if (isNonHttpUrl(url) && !url.startsWith("intent:")) return false

						// The intent: URI is parsed into an Intent. If it carries
						// browser_fallback_url, that address is opened through ACTION_VIEW.
						// Otherwise the URI is loaded back into the view.
						if (url.contains("intent:")) {
							val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
							val appLink = intent.getStringExtra("browser_fallback_url")
							if (appLink != null) {
								val bIntent = Intent()
								bIntent.action = Intent.ACTION_VIEW
								bIntent.data = Uri.parse(appLink)
								startActivity(bIntent)
							} else {
								view?.loadUrl(url)
							}
						} else {
							view?.loadUrl(url)
						}
					}
					return true
				}

				// This request-based variant follows the same rules, except that an intent: link
				// without a fallback URL is dropped rather than reloaded.
				@TargetApi(Build.VERSION_CODES.N)
				override fun shouldOverrideUrlLoading(view: WebView,
					request: WebResourceRequest
				): Boolean {
					val url = request.url?.toString() ?: ""
					if (isNonHttpUrl(url) && !url.startsWith("intent:")) return false

					if (url.contains("intent:")) {
						val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
						val appLink = intent.getStringExtra("browser_fallback_url")
						if (appLink != null) {
							val bIntent = Intent()
							bIntent.action = Intent.ACTION_VIEW
							bIntent.data = Uri.parse(appLink)
							startActivity(bIntent)
						}
					} else {
						view.loadUrl(request.url.toString())
					}
					return true
				}

				override fun onReceivedSslError(view: WebView?,
					handler: SslErrorHandler?,
					error: SslError?
				) {
					try {
						var message = "SSL Certificate error."
						// The primary error picks the message: SSL_EXPIRED gives "The certificate
						// has expired. The page can't be opened." Any other code keeps the generic
						// text.
						when (error!!.primaryError) {
							SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
							SslError.SSL_EXPIRED -> message = "The certificate has expired."
							SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
							SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
							else -> { }
						}
						message += " The page can't be opened."

						// Both dialog callbacks cancel the handler, so the load stops whichever
						// button is pressed.
						if (handler != null) {
							Utils.showConfirmDialog(this@TnCActivity,
								AxisnetTag.DOUBLE.value,
								"SSL Certificate error.",
								message,
								"",
								this@TnCActivity.resources.getResourceEntryName(R.drawable.graphic_warning),
								"OK",
								"CANCEL",
								{
									handler.cancel()
								},
								{
									handler.cancel()
								}
							)
						} else {
							// With no handler, the base WebViewClient behaviour applies.
							super.onReceivedSslError(view, handler, error)
						}
					} catch (e: PackageManager.NameNotFoundException) {
						super.onReceivedSslError(view, handler, error)
					}
				}
			}
		}

	}
}
