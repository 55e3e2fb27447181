/*
 * Turns the web_view layout into typed references to its views. Both inflate overloads build the
 * tree and pass its root to bind. bind finds six required child views by id, in order: the image,
 * loading layout, progress bar, action button, message text and web view. If any is missing, it
 * throws NullPointerException naming the first absent one. The root ConstraintLayout is exposed
 * through both getRoot and getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;
import com.dortedex.net.customViews.LollipopFixedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding3 implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout only after every child lookup
   * succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final LollipopFixedWebView webView;

  private WebViewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RelativeLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatTextView messageText, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets suitable layout params, while addView below does the
    // attaching. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out with id still set to that view, so if progressBar and webView are
    // both missing, only progressBar is named.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.webView;
      // The cast requires the view with this id to be a LollipopFixedWebView, or it throws
      // ClassCastException.
      LollipopFixedWebView webView = (LollipopFixedWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Because the root is cast only here, a root of another type throws ClassCastException after
      // all six children were found.
      return new WebViewBinding3((ConstraintLayout) rootView, imageView, loadingLayout,
          progressBar, actionButton, messageText, webView);
    }
    // getResourceName turns the id into its full package:type/name string, for example a message
    // ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
