/*
 * Binds a shimmer placeholder whose root is a ShimmerFrameLayout with two plain child views.
 * inflate creates the root detached, adds it to parent if asked, and passes it to bind. bind
 * requires both children and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLoadingBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootFrame;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerLoadingBinding2(@NonNull ShimmerFrameLayout rootFrame, @NonNull View firstView,
      @NonNull View secondView, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootFrame = rootFrame;
    this.firstView = firstView;
    this.secondView = secondView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ShimmerLoadingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131558876, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are typed only as View, so any view type with these ids is accepted.
      View firstView = ViewBindings.findChildViewById(rootView, 2131362675);
      if (firstView == null) {
        id = 2131362675;
        break missingId;
      }
      View secondView = ViewBindings.findChildViewById(rootView, 2131363224);
      if (secondView == null) {
        id = 2131363224;
        break missingId;
      }
      // shimmerLayout is the root itself, not a looked-up child, so it and getRoot return the same
      // object and no missing-view check applies to it.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new ShimmerLoadingBinding2((ShimmerFrameLayout) rootView, firstView, secondView,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
