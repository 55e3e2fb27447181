package zm.ultron.com.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The campaign web view. It remembers its chrome client, so the client can leave full-screen video
 * when the view is detached.
 */
public class VideoEnabledWebView extends WebView {
    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        videoEnabledWebChromeClient = client instanceof VideoEnabledWebChromeClient ? (VideoEnabledWebChromeClient) client : null;
        super.setWebChromeClient(client);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (videoEnabledWebChromeClient != null) videoEnabledWebChromeClient.onBackPressed();
        super.onDetachedFromWindow();
    }
}
