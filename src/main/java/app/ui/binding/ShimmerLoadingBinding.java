/*
 * Binds a ShimmerFrameLayout that is inflated directly into a required parent, and that parent
 * then acts as the binding root; bind finds the shimmer view by ID under the root or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerLoadingBinding(@NonNull View rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null because the layout is added into parent and parent itself is then passed
    // to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call returns parent, and the return value is ignored; bind searches parent for the
    // inflated child.
    inflater.inflate(2131558927, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364832;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is stored uncast, so any View can serve as the root.
      return new ShimmerLoadingBinding(rootView, shimmerLayout);
    }
    // Only the shimmer lookup can fail, so id here always names its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
