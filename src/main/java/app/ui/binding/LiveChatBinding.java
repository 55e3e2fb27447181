/*
 * Binds a layout made of a loading view, a toolbar and a WebView under a ConstraintLayout root.
 * The one-argument inflate passes no parent. The three-argument form inflates without attaching
 * and adds the root to parent only when asked. Both then pass the new root to bind, which looks up
 * the three children by id and throws a NullPointerException naming the first missing one.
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
import com.dortedex.net.ui.help.ui.LiveChatLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LiveChatLoadingCV liveChatLoading;

  @NonNull
  public final WebviewToolbarCV webviewToolbar;

  @NonNull
  public final WebView webView;

  private LiveChatBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LiveChatLoadingCV liveChatLoading, @NonNull WebviewToolbarCV webviewToolbar,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.liveChatLoading = liveChatLoading;
    this.webviewToolbar = webviewToolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131363939;
      // The cast to the custom loading view accepts a null result, so the null check that follows
      // still catches a missing view.
      LiveChatLoadingCV liveChatLoading = (LiveChatLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (liveChatLoading == null) {
        break missingId;
      }

      // TabPagerBinding uses this same id for a toolbar of a different type; each search only
      // covers its own root, so the two do not clash.
      id = 2131365199;
      WebviewToolbarCV webviewToolbar = (WebviewToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      id = 2131365600;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after the child lookups, so a tree with a missing child reports that
      // id even when its root is not a ConstraintLayout.
      return new LiveChatBinding((ConstraintLayout) rootView, liveChatLoading, webviewToolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
