/*
 * Binds the web_view layout, a ConstraintLayout root holding a FrameLayout, a ButtonCV, a WebView
 * and a WebviewToolbarCV. The one-argument inflate forwards with no parent, and the three-argument
 * one inflates and optionally attaches. Both end in bind, which checks the four children in order
 * and returns a binding only if all exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.WebviewToolbarCV;

public final class WebViewBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ButtonCV button;

    @NonNull
    public final WebView webView;

    @NonNull
    public final WebviewToolbarCV toolbar;

    private WebViewBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull ButtonCV button,
            @NonNull WebView webView,
            @NonNull WebviewToolbarCV toolbar) {
        this.rootView = rootView;
        this.frame = frame;
        this.button = button;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static WebViewBinding2

    inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding2

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the root is not added by the inflater and again by addView; parent
        // may be null only while attachToParent is false.
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding2 bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; a missing frame breaks out and a later miss falls off
        // the block end, so the message below names that ID, for example webView when the frame
        // and button exist.
        missingId:
        {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
            if (frame != null) {
                id = R.id.button;
                ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, R.id.button);
                if (button != null) {
                    id = R.id.webView;
                    WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
                    if (webView != null) {
                        id = R.id.toolbar;
                        // The toolbar is the last required child; its cast, like the button's,
                        // only narrows a found view and lets null reach the check.
                        WebviewToolbarCV toolbar = (WebviewToolbarCV) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            return new WebViewBinding2(
                                    (ConstraintLayout) rootView,
                                    frame,
                                    button,
                                    webView,
                                    toolbar);
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
