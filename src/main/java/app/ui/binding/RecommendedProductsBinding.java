/*
 * Holds the views of a recommended-products section whose layout is inflated directly into a
 * required parent: a horizontal scroll container, an image, an error view, a loading view and a
 * RecyclerView. inflate adds the layout's views to parent and then binds against parent itself, so
 * getRoot returns the caller's container. bind checks the five ids in a fixed order and throws a
 * NullPointerException naming the first missing one; a binding is built only when all five
 * resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.features.products.ui.views.dashboard.ProductsRecommendedLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendedProductsBinding implements ViewBinding {
  /**
   * Typed as View because it is the parent given to inflate or the view given to bind, whose
   * concrete class this binding does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalScrollView productsScroll;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final ProductsRecommendedLoadingCV loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecommendedProductsBinding(@NonNull View rootView,
      @NonNull HorizontalScrollView productsScroll, @NonNull AppCompatImageView imageView,
      @NonNull CustomErrorViewHorizontal errorView,
      @NonNull ProductsRecommendedLoadingCV loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.productsScroll = productsScroll;
    this.imageView = imageView;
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
  public static RecommendedProductsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups stop at the first gap: a missing error view leaves id at 2131362945, the message
    // names that view, and the loading and recycler lookups are skipped.
    missingId: {
      id = 2131362436;
      HorizontalScrollView productsScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productsScroll == null) {
        break missingId;
      }

      id = 2131362437;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362945;
      // The casts to CustomErrorViewHorizontal and ProductsRecommendedLoadingCV require the views
      // under these ids to be those classes or subclasses of them, or ClassCastException is
      // thrown.
      CustomErrorViewHorizontal errorView = (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131364450;
      ProductsRecommendedLoadingCV loadingView = (ProductsRecommendedLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131364451;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecommendedProductsBinding(rootView, productsScroll, imageView, errorView,
          loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the views are attached to parent and parent then becomes
    // the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Repeated calls on one parent add another copy of the section's views to it.
    inflater.inflate(2131558945, parent);
    return RecommendedProductsBinding.bind(parent);
  }
}
