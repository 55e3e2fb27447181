/*
 * Binds a layout rooted at a CoordinatorLayout that holds an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, a logo image, title and subtitle texts, a
 * ShimmerFrameLayout, a ProductCategoryCV and a ProductsCV. The one-argument inflate delegates to
 * the three-argument form with no parent and no attach. That form inflates unattached, adds the
 * root to parent only when asked, and calls bind. bind looks up nine children in order, throws
 * naming the first one absent, and takes contentLayout from the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.features.products.ui.views.products.ProductCategoryCV;
import com.dortedex.net.features.products.ui.views.products.ProductsCV;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ProductsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProductCategoryCV productCategory;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProductsCV products;

  /**
   * Always the same object as rootView, since bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView logo;

  private ProductsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ProductCategoryCV productCategory, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ProductsCV products, @NonNull CoordinatorLayout contentLayout,
      @NonNull ShimmerFrameLayout shimmer, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView logo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.productCategory = productCategory;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.collapsingToolbar = collapsingToolbar;
    this.products = products;
    this.contentLayout = contentLayout;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.logo = logo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, and the
    // root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new root, not parent, is returned and bound; parent, when
    // present, still provides layout params.
    View root = inflater.inflate(2131558525, parent, false);
    // parent.addView runs only here, so a null parent is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362025;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362535;
      ProductCategoryCV productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = 2131362540;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362541;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362642;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131364454;
      ProductsCV products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      // contentLayout is not looked up because findChildViewById searches only below rootView, so
      // the root's own id would never match. The root is used directly, and the cast throws
      // ClassCastException if it is not a CoordinatorLayout. The cast runs before the shimmer
      // lookup, so a wrong root type fails before any later missing view is reported.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = 2131365135;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = 2131365194;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365201;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // rootView and contentLayout are passed the same object.
      return new ProductsFragmentBinding((CoordinatorLayout) rootView, appBar, productCategory,
          titleText, subtitleText, collapsingToolbar, products, contentLayout, shimmer, toolbar,
          logo);
    }
    // If products is absent, id is 2131364454 here and the message names that resource; shimmer,
    // toolbar and logo are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
