package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.addon.ui.view.ByopAddOnPaketanLoadingCv;
import com.dortedex.net.features.byop.others.ui.views.ByopEditableProductCV;

import w3.a_2;
import w3.b_2;

public final class ByopProductBinding implements a_2 {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat productContainer;

  @NonNull
  public final ByopEditableProductCV editableProductView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ByopAddOnPaketanLoadingCv loadingView;

  @NonNull
  public final LinearLayoutCompat addOnContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ByopProductBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat productContainer,
      @NonNull ByopEditableProductCV editableProductView, @NonNull TextView titleView,
      @NonNull CustomErrorView errorView, @NonNull ByopAddOnPaketanLoadingCv loadingView,
      @NonNull LinearLayoutCompat addOnContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.productContainer = productContainer;
    this.editableProductView = editableProductView;
    this.titleView = titleView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.addOnContainer = addOnContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ByopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens only through addView; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(2131559061, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven children are looked up in field order, and id always holds the one being tried. If,
    // say, the title view is absent, the loop of checks stops there, the remaining four are never
    // tried, and the message names only the title's resource.
    missingId: {
      id = 2131361969;
      LinearLayoutCompat productContainer = b_2.a(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = 2131362461;
      ByopEditableProductCV editableProductView = b_2.a(rootView, id);
      if (editableProductView == null) {
        break missingId;
      }

      id = 2131362597;
      TextView titleView = b_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = b_2.a(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363925;
      ByopAddOnPaketanLoadingCv loadingView = b_2.a(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131364334;
      LinearLayoutCompat addOnContainer = b_2.a(rootView, id);
      if (addOnContainer == null) {
        break missingId;
      }

      id = 2131364337;
      RecyclerView recyclerView = b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a NestedScrollView
      // throws ClassCastException here rather than a missing-view error.
      return new ByopProductBinding((NestedScrollView) rootView, productContainer, editableProductView, titleView, errorView, loadingView, addOnContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
