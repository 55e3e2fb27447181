/*
 * Wraps the shimmer_list layout, whose root is a ShimmerFrameLayout holding a RecyclerView. bind
 * finds the list by id and reuses the root as the shimmer field, while inflate just builds the
 * tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerListBinding(@NonNull ShimmerFrameLayout rootView, @NonNull RecyclerView list,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.list = list;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null for the
    // add below.
    View root = inflater.inflate(R.layout.shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The shimmer is the root itself, since findChildViewById only searches descendants. A root
      // of another type throws ClassCastException here.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      // shimmer is passed twice, so getRoot() and the shimmer field are one object.
      return new ShimmerListBinding(shimmer, list, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
