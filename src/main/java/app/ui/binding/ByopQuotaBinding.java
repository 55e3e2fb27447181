/*
 * Holds typed references to the six child views of the byop_quota layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order. It either returns a binding with every field set or throws, naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a binding always reflects the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.features.byop.custom.ui.views.quota.ByopMainQuotaFooterCV;
import com.dortedex.net.features.byop.custom.ui.views.quota.ByopQuotaLoadingCV;

public final class ByopQuotaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final ByopQuotaLoadingCV loadingView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ByopMainQuotaFooterCV footerView;

  @NonNull
  public final RecyclerView recyclerView;

  private ByopQuotaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomErrorViewHorizontal errorView, @NonNull ByopQuotaLoadingCV loadingView,
      @NonNull View divider, @NonNull LinearLayoutCompat container,
      @NonNull ByopMainQuotaFooterCV footerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.divider = divider;
    this.container = container;
    this.footerView = footerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByopQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use parent to build layout params for
    // the root without adding it. The add happens below, and only on request. When attachToParent
    // is true, parent must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.byop_quota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopQuotaBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any null lookup leaves this labelled block by break with id still holding that lookup's
    // value. The throw below therefore always reports the first missing view, and reaching the
    // return means all six were found.
    missingId: {
      id = R.id.errorView;
      CustomErrorViewHorizontal errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ByopQuotaLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footerView;
      ByopMainQuotaFooterCV footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ByopQuotaBinding((ConstraintLayout) rootView, errorView, loadingView, divider,
          container, footerView, recyclerView);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message names the
    // absent view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
