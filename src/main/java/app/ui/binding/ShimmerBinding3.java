/*
 * Wraps a shimmer loading layout whose root is itself the single bound view. bind does no child
 * lookup. It casts the root to ShimmerFrameLayout and stores that one object both as the private
 * root and as the public shimmerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding3 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    private ShimmerBinding3(
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ShimmerFrameLayout shimmerView) {
          this.shimmerLayout = shimmerLayout;
          this.shimmerView = shimmerView;
    }

    @NonNull
    public ShimmerFrameLayout getShimmerLayout() {
      return shimmerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
      return getShimmerLayout();
    }

    @NonNull
    public static ShimmerBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_shimmer_order_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ShimmerBinding3 bind(@NonNull View rootView) {
      // The explicit check names rootView in the NullPointerException. A root that is not a
      // ShimmerFrameLayout gets past this check and fails the cast below with ClassCastException.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;
      // Both constructor arguments are the same instance, so getShimmerLayout and shimmerView
      // return the same object.
      return new ShimmerBinding3((ShimmerFrameLayout) rootView, shimmerView);
    }
}
