/*
 * Binds a screen made of a toolbar and a WebView under a ConstraintLayout root. Either inflate
 * overload builds the tree and passes its root to bind, which finds the WebView and then the
 * toolbar and throws a NullPointerException naming the first one missing. The instance exists only
 * once both are found, so both public fields are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.customViews.WebviewToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebviewLayout implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebviewToolbarCV toolbar;

  @NonNull
  public final WebView webView;

  private WebviewLayout(@NonNull ConstraintLayout rootView, @NonNull WebviewToolbarCV toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets a parent supply layout parameters; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // webView is looked up before toolbar although the constructor takes toolbar first; this
      // order decides which missing view is reported.
      id = 2131365192;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131365199;
      WebviewToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments are swapped back into the
      // constructor's order.
      return new WebviewLayout((ConstraintLayout) rootView, toolbar, webView);
    }
    // Resolves the failed id to its resource name so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
