/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes nine required child views as
 * final fields. Callers either use an inflate overload, which creates the view tree and passes it
 * to bind, or call bind directly on an existing tree. bind resolves every child by id and returns
 * a binding only when all of them are present. Otherwise it throws before any instance exists, so
 * a constructed binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.confirmation.ui.views.ByopConfirmationLoadingCV;
import com.dortedex.net.features.byop.confirmation.ui.views.ByopCrossSellCV;
import com.dortedex.net.features.byop.confirmation.ui.views.ByopCustomNameCV;
import com.dortedex.net.features.byop.confirmation.ui.views.ByopPaymentMethodCV;
import com.dortedex.net.features.byop.confirmation.ui.views.ByopSummaryCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonCV buttonView;

  @NonNull
  public final ByopCrossSellCV crossSellView;

  @NonNull
  public final ByopCustomNameCV customNameView;

  @NonNull
  public final ByopPaymentMethodCV paymentMethodView;

  @NonNull
  public final ByopSummaryCV summaryView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ByopConfirmationLoadingCV loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BasicToolbarCV toolbarView;

  private ByopConfirmationBinding(@NonNull FrameLayout rootView, @NonNull ButtonCV buttonView,
      @NonNull ByopCrossSellCV crossSellView, @NonNull ByopCustomNameCV customNameView,
      @NonNull ByopPaymentMethodCV paymentMethodView, @NonNull ByopSummaryCV summaryView,
      @NonNull CustomErrorView errorView, @NonNull ByopConfirmationLoadingCV loadingView,
      @NonNull NestedScrollView scrollView, @NonNull BasicToolbarCV toolbarView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.crossSellView = crossSellView;
    this.customNameView = customNameView;
    this.paymentMethodView = paymentMethodView;
    this.summaryView = summaryView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the inflater has no parent from
   * which to generate layout params for the returned root.
   */
  @NonNull
  public static ByopConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByopConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // always false here and is done by hand below, so the inflater returns the new root rather
    // than the parent.
    View root = inflater.inflate(2131558451, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block gives failure a single exit. Any break leaves id holding the resource that
    // was not found, and reaching the return means all nine lookups succeeded. For example, if the
    // button and cross-sell views exist but the custom-name view does not, the third break fires
    // and the error names that third id.
    missingId: {
      id = 2131362450;
      ButtonCV buttonView = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131362459;
      ByopCrossSellCV crossSellView = (ByopCrossSellCV) ViewBindings.findChildViewById(rootView, id);
      if (crossSellView == null) {
        break missingId;
      }

      id = 2131362460;
      ByopCustomNameCV customNameView = (ByopCustomNameCV) ViewBindings.findChildViewById(rootView, id);
      if (customNameView == null) {
        break missingId;
      }

      id = 2131362464;
      ByopPaymentMethodCV paymentMethodView = (ByopPaymentMethodCV) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }

      id = 2131362466;
      ByopSummaryCV summaryView = (ByopSummaryCV) ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363925;
      ByopConfirmationLoadingCV loadingView = (ByopConfirmationLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131364967;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365199;
      BasicToolbarCV toolbarView = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ByopConfirmationBinding((FrameLayout) rootView, buttonView, crossSellView,
          customNameView, paymentMethodView, summaryView, errorView, loadingView, scrollView,
          toolbarView);
    }
    // Resolves the numeric id to its resource name so the message is readable. The String local
    // shares the label's spelling, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
