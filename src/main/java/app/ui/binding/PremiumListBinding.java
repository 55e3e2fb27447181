/*
 * Binds a screen layout rooted in a FrameLayout that holds a toolbar, an error view, a shimmer
 * placeholder and a PremiumListCV. Both inflate overloads lead to the same path: the short one
 * passes no parent and no attachment, while the long one inflates detached, attaches on request
 * and calls bind. bind resolves the four children in order and throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views.PremiumListCV;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PremiumListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final PremiumListCV premiumList;

  @NonNull
  public final BasicToolbarCV toolbar;

  private PremiumListBinding(@NonNull FrameLayout rootView, @NonNull CustomErrorView errorView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull PremiumListCV premiumList,
      @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.shimmerLayout = shimmerLayout;
    this.premiumList = premiumList;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static PremiumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is a separate step.
    View root = inflater.inflate(2131558523, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // When a lookup returns null, break jumps to the throw with id still holding that lookup's
    // resource. For example, a missing toolbar leaves id at 2131365199.
    missingId: {
      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363925;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131364426;
      PremiumListCV premiumList = (PremiumListCV) ViewBindings.findChildViewById(rootView, id);
      if (premiumList == null) {
        break missingId;
      }

      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the bound view is not a FrameLayout.
      return new PremiumListBinding((FrameLayout) rootView, errorView, shimmerLayout, premiumList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
