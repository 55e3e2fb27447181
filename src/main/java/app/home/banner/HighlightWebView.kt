/*
 * Holds nullable webview title, button text and button redirection, which Gson reads from JSON.
 */
package app.home.banner

import com.google.gson.annotations.SerializedName

data class HighlightWebView(
    @SerializedName("button_redirection")
    var buttonRedirection: String?=null,
    @SerializedName("button_text")
    var buttonText: String?=null,
    var title: String?=null
)
