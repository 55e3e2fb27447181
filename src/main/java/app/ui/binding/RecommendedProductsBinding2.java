/*
 * Binds the recommended-products section into a supplied parent: inflate adds the layout's content
 * to parent and bind looks up an error view, a loading view and a RecyclerView beneath it, keeping
 * parent as the root. The binding only stores references; it sets no visibility or content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.features.products.ui.views.dashboard.ProductsRecommendedLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendedProductsBinding2 implements ViewBinding {
  /**
   * The parent passed to inflate; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final ProductsRecommendedLoadingCV rlRecommendedLoading;

  @NonNull
  public final RecyclerView rvRecommendedProds;

  private RecommendedProductsBinding2(@NonNull View rootView,
      @NonNull CustomErrorViewHorizontal errorView,
      @NonNull ProductsRecommendedLoadingCV rlRecommendedLoading,
      @NonNull RecyclerView rvRecommendedProds) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.rlRecommendedLoading = rlRecommendedLoading;
    this.rvRecommendedProds = rvRecommendedProds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedProductsBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent immediately, so calling inflate twice with the same parent adds the
    // content a second time.
    inflater.inflate(2131558953, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendedProductsBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checked in the order error view, loading view, list; the first one absent decides the id
    // named in the exception.
    missingId: {
      id = 2131362961;
      CustomErrorViewHorizontal errorView = (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131364463;
      ProductsRecommendedLoadingCV rlRecommendedLoading =
          (ProductsRecommendedLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendedLoading == null) {
        break missingId;
      }

      id = 2131364481;
      RecyclerView rvRecommendedProds = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedProds == null) {
        break missingId;
      }

      return new RecommendedProductsBinding2(rootView, errorView, rlRecommendedLoading,
          rvRecommendedProds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
