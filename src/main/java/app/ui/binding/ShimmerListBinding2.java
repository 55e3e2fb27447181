/*
 * Binds two RecyclerViews and a ShimmerFrameLayout that a layout adds directly into a
 * caller-supplied parent. Because the parent becomes the root, the root is typed only as View and
 * inflate takes no attach flag. bind then resolves the three children in order and throws
 * NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerListBinding2(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with the message parent before any inflation, since the inflated
    // views need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates straight into the parent, which then serves as the root.
    inflater.inflate(2131558946, parent);
    // bind searches all of parent's children, including any that were there before this inflation,
    // not only the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ShimmerListBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so the error message names whichever of the three views
    // was searched for last.
    missingId: {
      id = 2131362539;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363934;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131364832;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ShimmerListBinding2(rootView, recyclerView, secondRecyclerView, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
