/*
 * Collects the views of a collapsing-header screen. A CoordinatorLayout root holds an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a header image, title and subtitle texts, a
 * ShimmerFrameLayout, a ProductCategoryCV and a ProductsRecommendedCV. inflate, with or without a
 * parent, produces the root and hands it to bind. bind looks up nine children by ID and also
 * exposes the root a second time as coordinatorLayout. The first lookup that returns null aborts
 * binding with a NullPointerException naming that ID.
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

import com.dortedex.net.features.products.ui.views.products.ProductCategoryCV;
import com.dortedex.net.features.products.ui.views.products.ProductsRecommendedCV;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsCoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProductCategoryCV categoryView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same object as rootView; it is taken from the root itself, not found by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProductsRecommendedCV recommendedView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleView;

  private ProductsCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProductCategoryCV categoryView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatImageView imageView, @NonNull ProductsRecommendedCV recommendedView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView subtitleView,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoryView = categoryView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView = imageView;
    this.recommendedView = recommendedView;
    this.shimmerLayout = shimmerLayout;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ProductsCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree with no parent and no attachment, so the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply while the
    // attachment waits for the check below.
    View root = inflater.inflate(2131558527, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsCoordinatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Nine ID lookups run in ascending ID order, and id holds the one in progress, so a break
    // leaves it naming the view that was null.
    missingId: {
      id = 2131362025;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362535;
      ProductCategoryCV categoryView = (ProductCategoryCV) ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = 2131362540;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362541;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362642;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131364454;
      ProductsRecommendedCV recommendedView = (ProductsRecommendedCV) ViewBindings.findChildViewById(rootView, id);
      if (recommendedView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only beneath the
      // root; a root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = 2131365135;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131365194;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365201;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The arguments follow the field order, not the lookup order. Swapping same-typed neighbours
      // such as subtitleView and titleView would still compile but would bind the wrong views.
      return new ProductsCoordinatorBinding((CoordinatorLayout) rootView, appBarLayout,
          categoryView, collapsingToolbar, coordinatorLayout, imageView, recommendedView,
          shimmerLayout, subtitleView, toolbar, titleView);
    }
    // Reached only by a break from the block above, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
