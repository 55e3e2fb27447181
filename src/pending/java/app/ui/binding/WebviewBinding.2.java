/*
 * Binds a layout with a ConstraintLayout root holding a custom button, a content container, a
 * custom toolbar and a WebView, exposing each as a typed field. The one-argument inflate delegates
 * to the three-argument form, which builds the tree and calls bind. bind resolves the four
 * children in a fixed order and throws NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.WebviewToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV buttonView;

  @NonNull
  public final LinearLayoutCompat contentContainer;

  @NonNull
  public final WebviewToolbarCV webviewToolbar;

  @NonNull
  public final WebView webView;

  private WebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV buttonView,
      @NonNull LinearLayoutCompat contentContainer, @NonNull WebviewToolbarCV webviewToolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.contentContainer = contentContainer;
    this.webviewToolbar = webviewToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes in the XML produce no LayoutParams, and the
    // caller must place the root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; attachToParent true additionally needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131558490, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is button, container, toolbar, web view. If only the toolbar is absent, id holds
    // its value at the break, and the first two lookups have already succeeded.
    missingId: {
      id = 2131361979;
      ButtonCV buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131363041;
      LinearLayoutCompat contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131365199;
      WebviewToolbarCV webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      id = 2131365725;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; it runs only after all four children were found.
      return new WebviewBinding((ConstraintLayout) rootView, buttonView, contentContainer, webviewToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
