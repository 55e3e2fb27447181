/*
 * Loads a web page into the activity's WebView, taking its address from the "linkVidio" string
 * extra of the launching intent.
 */
package com.dortedex.net.payment

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.R

class PreviewWebVidioActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_web_vidio)

        val extras = intent.extras
        // When the extras or the key are missing, toString turns the null into the text "null",
        // which is then logged and loaded.
        val urlLinkParam = extras?.getString("linkVidio").toString()
        Log.d("urlLinkParam", urlLinkParam)

        val myWebView = findViewById<WebView>(R.id.webVIew)
        myWebView.loadUrl(urlLinkParam)
    }

}
