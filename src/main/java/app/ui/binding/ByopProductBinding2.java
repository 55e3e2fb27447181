/*
 * Holds typed references to eight child views of one layout whose root is a ConstraintLayout, so
 * callers use fields instead of repeated lookups. inflate builds the view tree from a fixed layout
 * resource and passes its root to bind. bind looks up each child by resource ID in a fixed order
 * and builds the instance only when every child is present. The first missing child ends the
 * lookups and raises a NullPointerException that carries that ID's resource name. All fields are
 * final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.customViews.IconTitleDescriptionCV;
import com.dortedex.net.features.byop.custom.ui.views.subscription.ByopSubscriptionLoadingCV;
import com.dortedex.net.features.byop.others.ui.views.ByopEditableProductCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopProductBinding2 implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRootLayout or getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ByopEditableProductCV productView;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final ByopSubscriptionLoadingCV loadingView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IconTitleDescriptionCV infoView;

  private ByopProductBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull ByopEditableProductCV productView,
      @NonNull CustomErrorViewHorizontal errorView,
      @NonNull ByopSubscriptionLoadingCV loadingView, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull IconTitleDescriptionCV infoView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.productView = productView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.infoView = infoView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ByopProductBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than parent.
    // parent is still passed so the root gets layout params that suit it. Calling addView by hand
    // afterwards means bind runs on the layout root in both cases.
    View root = inflater.inflate(2131558837, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopProductBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break out of the labeled block leaves
    // id holding the ID that was not found. For example, if productView is absent, id holds the
    // second value and the six later lookups never run.
    missingId: {
      id = 2131361963;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362942;
      ByopEditableProductCV productView =
          (ByopEditableProductCV) ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorViewHorizontal errorView =
          (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363925;
      ByopSubscriptionLoadingCV loadingView =
          (ByopSubscriptionLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363957;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363982;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364469;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364954;
      IconTitleDescriptionCV infoView =
          (IconTitleDescriptionCV) ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout. A root of another type throws
      // ClassCastException here, after every child was found.
      return new ByopProductBinding2((ConstraintLayout) rootView, titleText, productView, errorView,
          loadingView, divider, contentLayout, recyclerView, infoView);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message. It
    // throws NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
