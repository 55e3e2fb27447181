/*
 * Binds a web view screen, rooted at a ConstraintLayout, to its WebView and a custom toolbar view.
 * inflate creates the tree, with no parent in the one-argument form, and passes the root to bind.
 * bind finds the web view first and then the toolbar. It throws a NullPointerException naming the
 * first missing id, and casts the root only when both children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.WebviewToolbarCV;

public final class WebviewBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout constraintLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final WebviewToolbarCV toolbar;

    private WebviewBinding2(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull WebView webView,
            @NonNull WebviewToolbarCV toolbar) {
          this.constraintLayout = constraintLayout;
          this.webView = webView;
          this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getConstraintLayout() {
      return constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
      return getConstraintLayout();
    }

    @NonNull
    public static WebviewBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // A non-null parent supplies layout params without attaching. The root is added to parent
      // below, and only when attachToParent is true.
      View root = inflater.inflate(R.layout.web_view_screen, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static WebviewBinding2 bind(@NonNull View rootView) {
      // Tracks the id being looked up so a missing view can be named in the error.
      int id;
      // If web_view is missing, the break leaves id equal to R.id.web_view, so the toolbar is
      // never looked up and the message names web_view.
      missingId: {
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
          break missingId;
        }

        // The lookup takes its type from this assignment, so the view under R.id.toolbar in this
        // layout must be a WebviewToolbarCV. Any other view type there ends in a
        // ClassCastException, not the missing-id error.
        id = R.id.toolbar;
        WebviewToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        return new WebviewBinding2((ConstraintLayout) rootView, webView, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
