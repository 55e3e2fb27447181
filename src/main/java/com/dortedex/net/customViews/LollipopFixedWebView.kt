/*
 * Builds a WebView that, below API 26, receives a configuration context created from an empty
 * Configuration instead of the caller's context; from API 26 on, the context passes through
 * unchanged.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The context is computed in the companion object because it is needed in the superclass
 * constructor call, before any instance exists.
 */
class LollipopFixedWebView(context: Context, attrs: AttributeSet?) : WebView(createConfigContext(context), attrs) {

	companion object {

		// Below API 26 the WebView gets a fresh configuration context
		private fun createConfigContext(context: Context): Context {
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context
			} else {
				context.createConfigurationContext(
					Configuration()
				)
			}
		}
	}
}
