/*
 * Turns an inflated R.layout.point_history_screen tree into eleven typed view fields under a
 * CoordinatorLayout root. inflate creates the tree, can attach it to a parent, and passes it to
 * bind. bind looks up each id in a fixed order and builds the binding only once all of them are
 * found; otherwise it throws naming the first missing id. The empty, error, loading and content
 * views are all required, so a layout that drops any of them fails when bind runs rather than when
 * the screen later uses that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.customViews.EmptyView;
import com.dortedex.net.features.lordenix.views.PointHistoryMainTopCv;
import com.dortedex.net.features.lordenix.views.PointHistoryToolbarCv;
import com.dortedex.net.features.lordenix.views.PointHistoryView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointHistoryScreenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ShimmerFrameLayout loadingView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final PointHistoryView pointHistoryView;

    @NonNull
    public final PointHistoryMainTopCv mainTopView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Found under R.id.pointHistoryToolbar, while the toolbar field below comes from R.id.toolbar.
     * The two ids must stay distinct for each field to get its own view.
     */
    @NonNull
    public final PointHistoryToolbarCv nameToolbar;

  @NonNull
  public final Toolbar toolbar;

  private PointHistoryScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull EmptyView emptyView,
      @NonNull CustomErrorView errorView, @NonNull ShimmerFrameLayout loadingView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull PointHistoryView pointHistoryView,
      @NonNull PointHistoryMainTopCv mainTopView,
      @NonNull ConstraintLayout contentView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull PointHistoryToolbarCv nameToolbar, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.collapsingToolbar = collapsingToolbar;
    this.pointHistoryView = pointHistoryView;
    this.mainTopView = mainTopView;
    this.contentView = contentView;
    this.refreshLayout = refreshLayout;
    this.nameToolbar = nameToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

    /**
     * Returns the same object as getRoot, typed as the CoordinatorLayout the cast in bind
     * requires.
     */
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
  public static PointHistoryScreenBinding bind(@NonNull View rootLayout) {
    // id holds the view looked up last, named in the error if it is missing
    int id;
// Lookups run from appBar to toolbar and stop at the first null. For example, a layout missing
// only the toolbar passes ten lookups, leaves id = R.id.toolbar, and reports that id.
missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootLayout, id);
      if (appBar != null) {
        id = R.id.emptyView;
        EmptyView emptyView = ViewBindings.findChildViewById(rootLayout, id);
        if (emptyView != null) {
          id = R.id.errorView;
          CustomErrorView errorView = ViewBindings.findChildViewById(rootLayout, id);
          if (errorView != null) {
            id = R.id.loadingView;
            ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootLayout, id);
            if (loadingView != null) {
              id = R.id.collapsingToolbar;
              CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootLayout, id);
              if (collapsingToolbar != null) {
                id = R.id.pointHistoryView;
                PointHistoryView pointHistoryView = ViewBindings.findChildViewById(rootLayout, id);
                if (pointHistoryView != null) {
                  id = R.id.mainTopView;
                  PointHistoryMainTopCv mainTopView = ViewBindings.findChildViewById(rootLayout, id);
                  if (mainTopView != null) {
                    id = R.id.contentView;
                    ConstraintLayout contentView = ViewBindings.findChildViewById(rootLayout, id);
                    if (contentView != null) {
                      id = R.id.refreshLayout;
                      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootLayout, id);
                      if (refreshLayout != null) {
                        id = R.id.pointHistoryToolbar;
                        PointHistoryToolbarCv nameToolbar = ViewBindings.findChildViewById(rootLayout, id);
                        if (nameToolbar != null) {
                          id = R.id.toolbar;
                          Toolbar toolbar = ViewBindings.findChildViewById(rootLayout, id);
                          if (toolbar != null) {
                            // The root must be a CoordinatorLayout; any other type throws
                            // ClassCastException even with all eleven children present.
                            return new PointHistoryScreenBinding((CoordinatorLayout) rootLayout, appBar,
                                    emptyView, errorView, loadingView, collapsingToolbar, pointHistoryView,
                                    mainTopView, contentView, refreshLayout, nameToolbar, toolbar);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PointHistoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointHistoryScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the flag alone decides whether addView runs; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.point_history_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
