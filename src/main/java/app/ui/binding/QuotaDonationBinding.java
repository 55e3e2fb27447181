/*
 * Collects the views of a CoordinatorLayout-rooted screen: a horizontal error view, a header, a
 * back image, title text, a list view, a collapsing toolbar and a toolbar. Either inflate overload
 * builds the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * checks the seven children in order and throws on the first one that is absent. Otherwise it
 * returns a binding whose fields never change.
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

import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.features.quotaDonation.views.HeaderQuotaDonationCV;
import com.dortedex.net.features.quotaDonation.views.ListQuotaDonationCV;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuotaDonationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final HeaderQuotaDonationCV headerView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ListQuotaDonationCV listView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the AppCompat Toolbar, not the framework one, so the layout's view for this ID must be
   * castable to androidx.appcompat.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private QuotaDonationBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull CustomErrorViewHorizontal errorView, @NonNull HeaderQuotaDonationCV headerView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatTextView titleText,
      @NonNull ListQuotaDonationCV listView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.errorView = errorView;
    this.headerView = headerView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.listView = listView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static QuotaDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is neither attached nor given parent layout params, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotaDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned root is the coordinator layout and not the parent
    // that inflating with attach set to true would return.
    View root = inflater.inflate(2131558532, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotaDonationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On any break, id still holds the ID just looked up. For example, a missing title text leaves
    // the fourth ID assigned, and that name appears in the exception.
    missingId: {
      id = 2131362948;
      CustomErrorViewHorizontal errorView = (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363181;
      HeaderQuotaDonationCV headerView = (HeaderQuotaDonationCV) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131363184;
      AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363189;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363885;
      ListQuotaDonationCV listView = (ListQuotaDonationCV) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363994;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131365199;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout. Otherwise this cast throws ClassCastException, even
      // after all children were found.
      return new QuotaDonationBinding((CoordinatorLayout) rootView, errorView, headerView,
          backImage, titleText, listView, collapsingToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
