/*
 * Binds a layout whose root is a shimmer frame wrapping one content view, and both rootView and
 * shimmerLayout refer to that same root. inflate creates the views unattached and adds the root to
 * parent only when attachToParent is true. bind then finds the content child by id and fails with
 * its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerContainerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerContainerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View contentView, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child if it is missing.
    int id;
    missingId: {
      id = 2131362887;
      // Typed as plain View, so a view of any type with this id is accepted.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // No lookup is done for the shimmer layout. The root is cast instead, so a root of another
      // type throws ClassCastException.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
      return new ShimmerContainerBinding((ShimmerFrameLayout) rootView, contentView,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
