/*
 * Gives typed access to two images, a shimmer frame, a linear container and a label that a layout
 * places directly inside the caller's parent. inflate attaches those views to the parent and binds
 * the parent itself, so getRoot returns the parent rather than a view of the layout. bind checks
 * five children in a fixed order and builds the binding only when all exist. Otherwise it throws
 * with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding4 implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent inflate or bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final AppCompatTextView labelText;

  private ShimmerLoadingBinding4(@NonNull View rootView, @NonNull AppCompatImageView imageLeft,
      @NonNull AppCompatImageView imageRight, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LinearLayoutCompat linearContainer, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.shimmerLayout = shimmerLayout;
    this.linearContainer = linearContainer;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the name parent before inflating, since the layout's views must be attached to
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent and returns it, so its result is dropped.
    inflater.inflate(2131558856, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerLoadingBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Order is left image, right image, shimmer, container, label. With the right image and the
    // label both absent, only the right image's id is reported.
    missingId: {
      id = 2131362587;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = 2131363926;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131363982;
      LinearLayoutCompat linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ShimmerLoadingBinding4(rootView, imageLeft, imageRight, shimmerLayout,
          linearContainer, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
