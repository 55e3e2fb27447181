/*
 * Binds a package list screen whose layout is merged into its parent, so the error, list,
 * empty-state and loading views share that parent as root. inflate attaches the layout's children
 * to the parent first and then calls bind on the parent. bind resolves the four children in order
 * and throws, naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageEmptyCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyPackageListBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyPackageEmptyCV emptyView;

  @NonNull
  public final MyPackageLoadingCV loadingView;

  private MyPackageListBinding2(@NonNull View rootView, @NonNull CustomErrorView errorView,
      @NonNull RecyclerView recyclerView, @NonNull MyPackageEmptyCV emptyView,
      @NonNull MyPackageLoadingCV loadingView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPackageListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is implied by the two-argument inflate with a non-null parent. bind then searches
    // that parent rather than a separately returned root.
    inflater.inflate(2131558913, parent);
    return bind(parent);
  }

  @NonNull
  public static MyPackageListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that failed. For
    // example, a missing emptyView leaves id at 2131364173 and loadingView is never searched.
    missingId: {
      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363883;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364173;
      MyPackageEmptyCV emptyView = (MyPackageEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131364174;
      MyPackageLoadingCV loadingView = (MyPackageLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView is stored uncast, so it may be any
      // View.
      return new MyPackageListBinding2(rootView, errorView, recyclerView, emptyView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
