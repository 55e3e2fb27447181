/*
 * Gives callers typed references to seven child views of a layout whose root is a
 * NestedScrollView, so the views are resolved once instead of by repeated lookups. inflate creates
 * the tree and passes its root to bind; callers can also call bind on a tree inflated elsewhere.
 * bind resolves every field and throws NullPointerException if any child is absent. Because the
 * constructor is private and only bind calls it, a constructed instance always has all references
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.addon.ui.view.ByopAddOnPaketanLoadingCv;
import com.dortedex.net.features.byop.others.ui.views.ByopEditableProductCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopProductBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat productContainer;

  @NonNull
  public final ByopEditableProductCV editableProductView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ByopAddOnPaketanLoadingCv loadingView;

  @NonNull
  public final LinearLayoutCompat addOnContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ByopProductBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat productContainer,
      @NonNull ByopEditableProductCV editableProductView, @NonNull TextView titleView,
      @NonNull CustomErrorView errorView, @NonNull ByopAddOnPaketanLoadingCv loadingView,
      @NonNull LinearLayoutCompat addOnContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.productContainer = productContainer;
    this.editableProductView = editableProductView;
    this.titleView = titleView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.addOnContainer = addOnContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ByopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams for the root's
    // layout attributes while still returning the root itself; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(2131559061, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first view not found. If
    // the container is found but the editable product view is not, the message names the second
    // resource and the remaining five are never searched.
    missingId: {
      id = 2131361969;
      LinearLayoutCompat productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = 2131362461;
      ByopEditableProductCV editableProductView = ViewBindings.findChildViewById(rootView, id);
      if (editableProductView == null) {
        break missingId;
      }

      id = 2131362597;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363925;
      ByopAddOnPaketanLoadingCv loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131364334;
      LinearLayoutCompat addOnContainer = ViewBindings.findChildViewById(rootView, id);
      if (addOnContainer == null) {
        break missingId;
      }

      id = 2131364337;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes a NestedScrollView root; any other root type raises ClassCastException
      // here rather than the missing-view error.
      return new ByopProductBinding((NestedScrollView) rootView, productContainer, editableProductView, titleView, errorView, loadingView, addOnContainer, recyclerView);
    }
    // getResourceName turns the integer into its resource name so the exception message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
