/*
 * Turns the my_package_list layout into typed references to its views. Its single inflate overload
 * builds the tree and passes the root to bind. bind finds the error, empty, loading and list views
 * by id, in that order, and stops at the first one missing. The root is a FrameLayout, exposed
 * both as a plain View through getRoot and with its own type through getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageEmptyCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyPackageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final MyPackageEmptyCV emptyView;

  @NonNull
  public final MyPackageLoadingCV loadingView;

  @NonNull
  public final RecyclerView listView;

  private MyPackageListBinding(@NonNull FrameLayout rootView, @NonNull CustomErrorView errorView,
      @NonNull MyPackageEmptyCV emptyView, @NonNull MyPackageLoadingCV loadingView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.listView = listView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without adding it; addView below adds it only on request. That request needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPackageListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out of this block with id still set to that view, so the four views are
    // checked in order and only the first missing one is reported.
    missingId: {
      id = R.id.errorView;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MyPackageEmptyCV emptyView = (MyPackageEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MyPackageLoadingCV loadingView = (MyPackageLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new MyPackageListBinding((FrameLayout) rootView, errorView, emptyView, loadingView,
          listView);
    }
    // getResourceName maps the id to its package:type/name string, so a missing loadingView gives
    // a message ending in id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
