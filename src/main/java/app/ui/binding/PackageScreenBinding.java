/*
 * Binds a screen layout with a ConstraintLayout root that holds a RecyclerView, a
 * SwipeRefreshLayout and four custom view types from the app's feature packages. The one-argument
 * inflate makes a detached tree, and the three-argument form can attach it. bind resolves all six
 * children by id in a fixed order. The constructor is reached only after every lookup has
 * succeeded, so callers can use each field without null checks. A missing view ends in a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.history.views.HistoryLoadingCV;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageEmptyCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyPackageEmptyCV emptyView;

  @NonNull
  public final HistoryLoadingCV loadingView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final InformationSectionCV infoSection;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final BasicToolbarCV toolbar;

  private PackageScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyPackageEmptyCV emptyView, @NonNull HistoryLoadingCV loadingView,
      @NonNull RecyclerView list, @NonNull InformationSectionCV infoSection,
      @NonNull SwipeRefreshLayout refresh, @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.list = list;
    this.infoSection = infoSection;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is built without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets the parent's layout params without being added; attaching
    // happens below, and only with a non-null parent.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131363218;
      // Custom view classes are cast just like framework ones; a view with this id but another
      // class throws ClassCastException, not the missing-view error.
      MyPackageEmptyCV emptyView = (MyPackageEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363222;
      HistoryLoadingCV loadingView = (HistoryLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363223;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363410;
      InformationSectionCV infoSection = (InformationSectionCV) ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = 2131364593;
      // Found by id like the other views, so it may sit anywhere below the root rather than being
      // the root itself.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all the
      // lookups have passed.
      return new PackageScreenBinding((ConstraintLayout) rootView, emptyView, loadingView, list,
          infoSection, refresh, toolbar);
    }
    // For example, if the first five views resolve but the toolbar does not, id holds the
    // toolbar's value and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
