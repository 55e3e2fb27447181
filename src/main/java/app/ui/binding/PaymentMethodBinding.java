/*
 * Binds a layout under a ConstraintLayout root whose five required children are a content view, an
 * error view, a loading view, a toolbar and a title text. The one-argument inflate forwards to the
 * three-argument one with no parent. That overload inflates unattached, optionally attaches the
 * root, then calls bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.payment.views.PaymentMethodContentCV;
import com.dortedex.net.features.payment.views.PaymentMethodLoadingCV;

import viewsupport.LayoutBinding;
import viewsupport.ViewFinder;

public final class PaymentMethodBinding implements LayoutBinding {
  /**
   * The view bind received, narrowed to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaymentMethodContentCV paymentMethodContent;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final PaymentMethodLoadingCV paymentMethodLoading;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, after every child is known to be non-null.
   */
  private PaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentMethodContentCV paymentMethodContent, @NonNull CustomErrorView errorView,
      @NonNull PaymentMethodLoadingCV paymentMethodLoading, @NonNull BasicToolbarCV toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.paymentMethodContent = paymentMethodContent;
    this.errorView = errorView;
    this.paymentMethodLoading = paymentMethodLoading;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are ignored, since there is nothing to build
   * layout params from.
   */
  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(2131558514, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // All five children are required and none are looked up optionally, so removing any of them
    // from the layout makes bind throw.
    missingId: {
      id = 2131362673;
      PaymentMethodContentCV paymentMethodContent =
          (PaymentMethodContentCV) ViewFinder.findChildView(rootView, id);
      if (paymentMethodContent == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewFinder.findChildView(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363925;
      PaymentMethodLoadingCV paymentMethodLoading =
          (PaymentMethodLoadingCV) ViewFinder.findChildView(rootView, id);
      if (paymentMethodLoading == null) {
        break missingId;
      }

      // The same id is looked up for the toolbar in ByopBinding.
      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365225;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the NullPointerException used
      // for missing children.
      return new PaymentMethodBinding((ConstraintLayout) rootView, paymentMethodContent, errorView,
          paymentMethodLoading, toolbar, titleText);
    }
    // Reached only through a break, with id holding the first child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
