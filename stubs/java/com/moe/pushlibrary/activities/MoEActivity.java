// Stand-in for the push library's rich landing screen (MoEngage push, not served): shows the "gcm_webUrl"
// page in a WebView.
package com.moe.pushlibrary.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MoEActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("gcm_webUrl");
        if (url != null) webView.loadUrl(url);
    }
}
