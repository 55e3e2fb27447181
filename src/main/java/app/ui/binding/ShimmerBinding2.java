/*
 * Wraps the shimmer layout, whose root view is itself the only bound view. bind checks the root
 * for null, casts it to ShimmerFrameLayout and stores that one object as both rootView and
 * shimmerView. No child lookups happen, so no missing-id error can arise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Use {@link #getRootView()} to access the root view for these bindings.
 */
public final class ShimmerBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ShimmerBinding2(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.shimmerView = shimmerView;
  }

  /**
   * Returns the same object as getRoot, typed as ShimmerFrameLayout.
   */
  @NonNull
  public ShimmerFrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding2 bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, and casting null yields null, so without this
    // check a binding holding two null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;
    return new ShimmerBinding2(shimmerView, shimmerView);
  }
}
