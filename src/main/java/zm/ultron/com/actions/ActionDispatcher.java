package zm.ultron.com.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.ralravel.model.Campaign2;

import java.util.Map;

/**
 * Carries out campaign actions: store links and downloads open outside the app, other pages load in
 * the campaign's web view with its headers.
 */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    public static void handleUrl(Context context, String url, WebView view, Map<String, String> headers) {
        Uri uri = Uri.parse(url);
        if ("play.google.com".equals(uri.getHost()) || url.toLowerCase().endsWith(".apk")) {
            open(context, uri);
        } else {
            view.loadUrl(url, headers);
        }
    }

    /** Opens the campaign's URL. */
    public static void dispatch(Context context, Campaign2 campaign) {
        open(context, Uri.parse(campaign.getUrl()));
    }

    private static void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
