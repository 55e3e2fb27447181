/*
 * Binds the products layout into six typed fields: a title, a scroll view, empty, error and
 * loading views, and a RecyclerView. Unlike the other bindings in this package, inflate puts the
 * layout's views straight into the given parent and then binds the parent itself. The binding's
 * root is therefore the caller's container, typed as a plain View. bind resolves each child by id
 * and throws, naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.products.ui.views.products.ProductsEmptyCV;
import com.dortedex.net.features.products.ui.views.products.ProductsLoadingCV;

public final class ProductsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProductsEmptyCV emptyView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ProductsLoadingCV loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private ProductsBinding(@NonNull View rootView, @NonNull AppCompatTextView title,
      @NonNull NestedScrollView scrollView, @NonNull ProductsEmptyCV emptyView,
      @NonNull CustomErrorView errorView, @NonNull ProductsLoadingCV loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.scrollView = scrollView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required rather than optional, because the layout's views are added to it and
    // it becomes the root. A null parent is rejected at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind then searches parent
    // and stores it as rootView, so getRoot returns the caller's own container, not a new view.
    inflater.inflate(R.layout.products, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break on the first null lookup leaves id set to that view's id, and the throw below
    // reports it. Reaching the return means all six views were found.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ProductsEmptyCV emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Three ids carry a products prefix that the field names drop, so an error message shows
      // productsErrorView, productsLoadingView or productsRecyclerView rather than the field name.
      id = R.id.productsErrorView;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.productsLoadingView;
      ProductsLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains the six children is accepted as the root.
      return new ProductsBinding(rootView, title, scrollView, emptyView, errorView, loadingView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
