/*
 * Lists three redirection targets, each tied to a lowercase string key.
 */
package com.dortedex.net.ui.homePage.home

enum class RedirectionType(val type: String) {
    DEEPLINK("deeplink"),
    EXTERNAL_BROWSER("external_browser"),
    WEBVIEW("webview")

}
