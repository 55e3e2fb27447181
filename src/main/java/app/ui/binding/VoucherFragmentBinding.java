/*
 * Binds twelve child views of a layout rooted at a CoordinatorLayout. Among them are a
 * RecyclerView, a SwipeRefreshLayout, a search field, filter views, an EmptyView and several
 * texts. inflate builds the layout unattached, adds it to parent only on request, and hands the
 * new root to bind. bind finds each child by id in a fixed order and throws, naming the first one
 * missing. It casts the root to CoordinatorLayout before building the binding, so callers get
 * every view as a non-null final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.customViews.EmptyView;
import com.dortedex.net.features.voucher.views.VoucherFilterCv;

public final class VoucherFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as CoordinatorLayout so getRoot needs no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final VoucherFilterCv voucherFilter;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final LinearLayoutCompat filterBar;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Reachable only from bind, after all twelve views are found; the fields are final and never
   * reassigned.
   */
  private VoucherFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull VoucherFilterCv voucherFilter,
      @NonNull EmptyView emptyView, @NonNull AppCompatTextView subtitleText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText,
      @NonNull AppCompatEditText searchField, @NonNull ConstraintLayout filterLayout,
      @NonNull LinearLayoutCompat filterBar, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.voucherFilter = voucherFilter;
    this.emptyView = emptyView;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.searchField = searchField;
    this.filterLayout = filterLayout;
    this.filterBar = filterBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root itself, which bind then searches; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(2131559105, parent, false);
    // addView runs only here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The twelve lookups run in a fixed order and the first missing view ends the search;
      // findChildViewById searches below rootView only.
      id = 2131362026;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id value matches productCategory in ProductsFragmentBinding; each lookup is limited
      // to its own root, so the two bindings do not interfere.
      id = 2131362535;
      // A view under this id that is not a VoucherFilterCv throws ClassCastException on
      // assignment.
      VoucherFilterCv voucherFilter = ViewBindings.findChildViewById(rootView, id);
      if (voucherFilter == null) {
        break missingId;
      }

      id = 2131362925;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363186;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364530;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364985;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131365158;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131365159;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131365699;
      AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2131365700;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131365701;
      LinearLayoutCompat filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = 2131365705;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new VoucherFragmentBinding((CoordinatorLayout) rootView, titleText, voucherFilter,
          emptyView, subtitleText, recyclerView, refreshLayout, leftText, rightText, searchField,
          filterLayout, filterBar, footerText);
    }
    // If searchField is absent, id is 2131365699 here and the message names that resource;
    // filterLayout, filterBar and footerText are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
