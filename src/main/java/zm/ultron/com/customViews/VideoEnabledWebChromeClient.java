/*
 * Swaps the visibility of the page and the video container around a WebView custom view. The one
 * shown view and its callback are kept in fields, so a later hide or back press can undo the swap.
 * onShowCustomView and onHideCustomView bracket that state, and onBackPressed goes through
 * onHideCustomView.
 */
package zm.ultron.com.customViews;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Plays a page's video full screen: the video view replaces the page layout inside the video layout
 * until the video ends or back is pressed. The listener is told when full screen starts and stops.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    /**
     * This is non-null only between onShowCustomView and onHideCustomView, and it is the flag the
     * other methods test.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private FullscreenListener fullscreenListener;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                       VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second custom view that arrives while one is shown is refused at once through its own
        // callback, and the first view stays in place.
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE rather than GONE keeps the page's layout space while the video covers it.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (fullscreenListener != null) fullscreenListener.onFullscreenChanged(true);
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) return;
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // The callback is told before the fields are cleared. The listener hears last, after the
        // state has been reset.
        if (videoViewCallback != null) videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
        if (fullscreenListener != null) fullscreenListener.onFullscreenChanged(false);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Without a loading view, the WebChromeClient default is used.
        if (loadingView == null) return super.getVideoLoadingProgressView();
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    /** Leaves full screen if a video is showing; false when there was nothing to leave. */
    public boolean onBackPressed() {
        if (videoView == null) return false;
        onHideCustomView();
        return true;
    }
}
