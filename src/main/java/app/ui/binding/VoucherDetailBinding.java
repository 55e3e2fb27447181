/*
 * Binds the voucher detail screen, whose root is a CoordinatorLayout and whose children include an
 * app bar, a collapsing toolbar layout, a swipe-refresh layout and several voucher views. inflate
 * inflates the root detached, attaches it on request and calls bind, which resolves sixteen
 * children in a fixed order, takes the root itself as one more field, and either returns a
 * complete binding or throws naming the first missing id. All seventeen public fields are final
 * and non-null once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortedex.net.customViews.EmptyView;
import com.dortedex.net.features.voucher.ui.detail.VoucherDetailZippyCV;
import com.dortedex.net.features.voucher.ui.detail.VoucherTrxDetailCV;
import com.dortedex.net.features.voucher.ui.redeem.VoucherRedeemCV;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherDetailBinding implements ViewBinding {
  /**
   * Same object as vVoucherDetail; both are set from the rootView passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatImageView ivVoucherImage;

  /**
   * Holds a CollapsingToolbarLayout, while the Toolbar itself is voucherToolbar; the two are
   * distinct views with distinct ids.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final AppCompatTextView vSubTitle;

  /**
   * Not looked up: bind assigns the root view to this field, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout vVoucherDetail;

  /**
   * The swipe-refresh layout; its name differs from vVoucherDetail only by the suffix, so check
   * the type before using either.
   */
  @NonNull
  public final SwipeRefreshLayout vVoucherDetail2;

  @NonNull
  public final AppCompatTextView vVoucherLable;

  @NonNull
  public final AppCompatTextView vVoucherLable2;

  @NonNull
  public final AppCompatTextView vVoucherLable3;

  @NonNull
  public final Toolbar voucherToolbar;

  @NonNull
  public final VoucherTrxDetailCV voucherTrxDetail;

  @NonNull
  public final VoucherRedeemCV vvRedeem;

  @NonNull
  public final VoucherDetailZippyCV vvVoucherZippy;

  /**
   * Eighteen parameters in field order; several share a type, five AppCompatTextView and two
   * CoordinatorLayout, so a swapped argument still compiles and must be caught by reading.
   */
  private VoucherDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatImageView ivVoucherImage,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull EmptyView vEmpty,
      @NonNull AppCompatTextView vSubTitle, @NonNull CoordinatorLayout vVoucherDetail,
      @NonNull SwipeRefreshLayout vVoucherDetail2, @NonNull AppCompatTextView vVoucherLable,
      @NonNull AppCompatTextView vVoucherLable2, @NonNull AppCompatTextView vVoucherLable3,
      @NonNull Toolbar voucherToolbar, @NonNull VoucherTrxDetailCV voucherTrxDetail,
      @NonNull VoucherRedeemCV vvRedeem, @NonNull VoucherDetailZippyCV vvVoucherZippy) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAction = btnAction;
    this.ivVoucherImage = ivVoucherImage;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.vSubTitle = vSubTitle;
    this.vVoucherDetail = vVoucherDetail;
    this.vVoucherDetail2 = vVoucherDetail2;
    this.vVoucherLable = vVoucherLable;
    this.vVoucherLable2 = vVoucherLable2;
    this.vVoucherLable3 = vVoucherLable3;
    this.voucherToolbar = voucherToolbar;
    this.voucherTrxDetail = voucherTrxDetail;
    this.vvRedeem = vvRedeem;
    this.vvVoucherZippy = vvVoucherZippy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; attachment, when requested, is done by the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(2131558559, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // If, for instance, the image view is absent, appBarLayout and btnAction are found, id holds
    // the image view's id when the break runs, and the message names that resource.
    missingId: {
      id = 2131362025;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362026;
      AppCompatButton btnAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = 2131362125;
      AppCompatImageView ivVoucherImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherImage == null) {
        break missingId;
      }

      id = 2131362642;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131362681;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362778;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131362925;
      EmptyView vEmpty = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = 2131362981;
      AppCompatTextView vSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vSubTitle == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself; the cast throws
      // ClassCastException if the root is not a CoordinatorLayout, before any later lookup runs.
      CoordinatorLayout vVoucherDetail = (CoordinatorLayout) rootView;

      // id is reassigned only for views that are searched for, so the root assignment above leaves
      // it unchanged until here.
      id = 2131364985;
      SwipeRefreshLayout vVoucherDetail2 = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (vVoucherDetail2 == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView vVoucherLable = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vVoucherLable == null) {
        break missingId;
      }

      id = 2131365176;
      AppCompatTextView vVoucherLable2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vVoucherLable2 == null) {
        break missingId;
      }

      id = 2131365177;
      AppCompatTextView vVoucherLable3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vVoucherLable3 == null) {
        break missingId;
      }

      id = 2131365194;
      Toolbar voucherToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (voucherToolbar == null) {
        break missingId;
      }

      id = 2131365243;
      VoucherTrxDetailCV voucherTrxDetail = (VoucherTrxDetailCV) ViewBindings.findChildViewById(rootView, id);
      if (voucherTrxDetail == null) {
        break missingId;
      }

      id = 2131365707;
      VoucherRedeemCV vvRedeem = (VoucherRedeemCV) ViewBindings.findChildViewById(rootView, id);
      if (vvRedeem == null) {
        break missingId;
      }

      id = 2131365714;
      VoucherDetailZippyCV vvVoucherZippy = (VoucherDetailZippyCV) ViewBindings.findChildViewById(rootView, id);
      if (vvVoucherZippy == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and also passed as vVoucherDetail, so the
      // binding stores it twice.
      return new VoucherDetailBinding((CoordinatorLayout) rootView, appBarLayout, btnAction,
          ivVoucherImage, toolbarLayout, topLayout, tvTitle, vEmpty, vSubTitle, vVoucherDetail,
          vVoucherDetail2, vVoucherLable, vVoucherLable2, vVoucherLable3, voucherToolbar,
          voucherTrxDetail, vvRedeem, vvVoucherZippy);
    }
    // Only reachable by a break, so id is always one of the sixteen lookup ids, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
