/*
 * Binds a layout whose root is a SwipeRefreshLayout and which has ten required children found by
 * id, among them a NestedScrollView and a floating button. inflate inflates unattached, optionally
 * adds the root to the parent, then calls bind. bind resolves the ten children in ascending id
 * order and throws a NullPointerException naming the first missing one. The swipeRefresh field is
 * never looked up: it is the root itself, so getRoot and swipeRefresh return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortedex.core.widgets.FloatButtonCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductBannerCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductBannerEntryPointCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductBundlingCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductHeaderCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductHistoryCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductMenuCategoriesCV;
import com.dortedex.net.features.products.ui.views.dashboard.ProductRecommendedCV;
import com.dortedex.net.moengage.ui.views.MoeCardCv;

import viewsupport.LayoutBinding;
import viewsupport.ViewFinder;

public final class ProductDashboardBinding2 implements LayoutBinding {
  /**
   * The same object as swipeRefresh; both fields are filled from the one root that bind receives.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatButtonCV floatButton;

  @NonNull
  public final MoeCardCv moeCard;

  @NonNull
  public final ProductBannerEntryPointCV productBannerEntryPoint;

  @NonNull
  public final ProductBannerCV productBanner;

  @NonNull
  public final ProductBundlingCV productBundling;

  @NonNull
  public final ProductMenuCategoriesCV productMenuCategories;

  @NonNull
  public final ProductHeaderCV productHeader;

  @NonNull
  public final ProductHistoryCV productHistory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProductRecommendedCV productRecommended;

  /**
   * Public so callers can reach the refresh layout without going through getRoot; it is never
   * null, since it is the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; bind is its only caller and passes the root in both the first and the last position.
   */
  private ProductDashboardBinding2(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatButtonCV floatButton, @NonNull MoeCardCv moeCard,
      @NonNull ProductBannerEntryPointCV productBannerEntryPoint,
      @NonNull ProductBannerCV productBanner, @NonNull ProductBundlingCV productBundling,
      @NonNull ProductMenuCategoriesCV productMenuCategories,
      @NonNull ProductHeaderCV productHeader, @NonNull ProductHistoryCV productHistory,
      @NonNull NestedScrollView scrollView, @NonNull ProductRecommendedCV productRecommended,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.floatButton = floatButton;
    this.moeCard = moeCard;
    this.productBannerEntryPoint = productBannerEntryPoint;
    this.productBanner = productBanner;
    this.productBundling = productBundling;
    this.productMenuCategories = productMenuCategories;
    this.productHeader = productHeader;
    this.productHistory = productHistory;
    this.scrollView = scrollView;
    this.productRecommended = productRecommended;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists; callers with no parent pass null and false.
   */
  @NonNull
  public static ProductDashboardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the SwipeRefreshLayout itself is returned and can be bound as the
    // root.
    View root = inflater.inflate(2131559089, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDashboardBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups stop at the first null result, so once one child is missing the later ones are never
    // searched.
    missingId: {
      id = 2131363031;
      FloatButtonCV floatButton = (FloatButtonCV) ViewFinder.findChildView(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      id = 2131364119;
      MoeCardCv moeCard = (MoeCardCv) ViewFinder.findChildView(rootView, id);
      if (moeCard == null) {
        break missingId;
      }

      id = 2131364444;
      ProductBannerEntryPointCV productBannerEntryPoint =
          (ProductBannerEntryPointCV) ViewFinder.findChildView(rootView, id);
      if (productBannerEntryPoint == null) {
        break missingId;
      }

      // The banner and the banner entry point are separate required views, so the layout must
      // contain both.
      id = 2131364445;
      ProductBannerCV productBanner = (ProductBannerCV) ViewFinder.findChildView(rootView, id);
      if (productBanner == null) {
        break missingId;
      }

      id = 2131364449;
      ProductBundlingCV productBundling = (ProductBundlingCV) ViewFinder.findChildView(rootView, id);
      if (productBundling == null) {
        break missingId;
      }

      id = 2131364452;
      ProductMenuCategoriesCV productMenuCategories =
          (ProductMenuCategoriesCV) ViewFinder.findChildView(rootView, id);
      if (productMenuCategories == null) {
        break missingId;
      }

      id = 2131364458;
      ProductHeaderCV productHeader = (ProductHeaderCV) ViewFinder.findChildView(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = 2131364459;
      ProductHistoryCV productHistory = (ProductHistoryCV) ViewFinder.findChildView(rootView, id);
      if (productHistory == null) {
        break missingId;
      }

      id = 2131364466;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364467;
      ProductRecommendedCV productRecommended =
          (ProductRecommendedCV) ViewFinder.findChildView(rootView, id);
      if (productRecommended == null) {
        break missingId;
      }

      // The root serves as the refresh view, so no id lookup is needed; if the root is not a
      // SwipeRefreshLayout this cast throws ClassCastException before any binding is built.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Passing the root twice, once as the private root and once as swipeRefresh, keeps both
      // fields pointing at one instance.
      return new ProductDashboardBinding2((SwipeRefreshLayout) rootView, floatButton, moeCard,
          productBannerEntryPoint, productBanner, productBundling, productMenuCategories,
          productHeader, productHistory, scrollView, productRecommended, swipeRefresh);
    }
    // Only one of the ten looked-up children can be named here; the root itself can never be
    // reported missing, since it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
