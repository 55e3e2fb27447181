/*
 * Binds a ConstraintLayout-rooted screen holding a ButtonCV, a FrameLayout container, a WebView
 * and a WebviewToolbarCV. Both inflate overloads end in the three-argument form, which inflates
 * detached, attaches to parent on request, and calls bind. bind looks up the four children in a
 * fixed order and returns them together, or throws with the resource name of the first one it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.WebviewToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonCV button;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final WebView webView;

    @NonNull
    public final WebviewToolbarCV webviewToolbar;

    private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV button,
            @NonNull FrameLayout container, @NonNull WebView webView,
            @NonNull WebviewToolbarCV webviewToolbar) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.webView = webView;
        this.webviewToolbar = webviewToolbar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the inflater has no container to build the root's
     * layout params from, and the caller must add the root itself.
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return WebViewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(2131558537, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WebViewBinding.bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked first, then the container, web view and toolbar. A missing
            // button is reported even if later views are also absent.
            id = 2131362457;
            ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131362457);
            if (button == null) {
                break missingId;
            }

            id = 2131362458;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362458);
            if (container == null) {
                break missingId;
            }

            id = 2131363995;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, 2131363995);
            if (webView == null) {
                break missingId;
            }

            // This id matches ZenvaVikBinding's toolbar id, but here the view must be a
            // WebviewToolbarCV or the cast fails.
            id = 2131365199;
            WebviewToolbarCV webviewToolbar = (WebviewToolbarCV) ViewBindings.findChildViewById(rootView, 2131365199);
            if (webviewToolbar == null) {
                break missingId;
            }

            // The root cast happens after all four lookups, so a wrong root type surfaces as
            // ClassCastException only when every child was present.
            return new WebViewBinding((ConstraintLayout) rootView, button, container, webView, webviewToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
