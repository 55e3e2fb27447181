/*
 * Holds typed references to the child views of one inflated screen layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and hands the new
 * root to bind. bind looks up eight required children in ascending id order and builds an instance
 * only when every lookup succeeds. A missing child stops binding with a NullPointerException
 * naming that child's resource, so no instance is ever built with a null field. The fields are
 * final and set once in the private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.byop.custom.ui.views.addOns.ByopAddOnsCV;
import com.dortedex.net.features.byop.custom.ui.views.quota.ByopMainQuotaCV;
import com.dortedex.net.features.byop.custom.ui.views.subscription.ByopSubscriptionCV;
import com.dortedex.net.features.byop.custom.ui.views.validity.ByopValidityCV;
import com.dortedex.net.features.byop.others.ui.views.ProgressStepCV;
import com.dortedex.net.features.byop.others.ui.views.SummaryFooterCV;

import viewsupport.LayoutBinding;
import viewsupport.ViewFinder;

public final class ByopBinding implements LayoutBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ByopAddOnsCV addOnsView;

  @NonNull
  public final ByopMainQuotaCV mainQuotaView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressStepCV progressStep;

  @NonNull
  public final ByopSubscriptionCV subscriptionView;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final SummaryFooterCV summaryFooter;

  @NonNull
  public final ByopValidityCV validityView;

  /**
   * Private so that every instance comes out of bind, whose null checks guarantee each argument is
   * present.
   */
  private ByopBinding(@NonNull ConstraintLayout rootView, @NonNull ByopAddOnsCV addOnsView,
      @NonNull ByopMainQuotaCV mainQuotaView, @NonNull NestedScrollView scrollView,
      @NonNull ProgressStepCV progressStep, @NonNull ByopSubscriptionCV subscriptionView,
      @NonNull BasicToolbarCV toolbar, @NonNull SummaryFooterCV summaryFooter,
      @NonNull ByopValidityCV validityView) {
    this.rootView = rootView;
    this.addOnsView = addOnsView;
    this.mainQuotaView = mainQuotaView;
    this.scrollView = scrollView;
    this.progressStep = progressStep;
    this.subscriptionView = subscriptionView;
    this.toolbar = toolbar;
    this.summaryFooter = summaryFooter;
    this.validityView = validityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes have no parent to build
   * layout params from and are ignored; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ByopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflated root is returned instead of the
    // parent, which bind needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(2131558452, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id holds exactly the lookup that
    // failed; for example, if the add-ons and main quota views resolve but the scroll view does
    // not, id keeps the scroll view's value and the message names it.
    missingId: {
      id = 2131361962;
      ByopAddOnsCV addOnsView = (ByopAddOnsCV) ViewFinder.findChildView(rootView, id);
      if (addOnsView == null) {
        break missingId;
      }

      id = 2131363988;
      ByopMainQuotaCV mainQuotaView = (ByopMainQuotaCV) ViewFinder.findChildView(rootView, id);
      if (mainQuotaView == null) {
        break missingId;
      }

      id = 2131364245;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364512;
      ProgressStepCV progressStep = (ProgressStepCV) ViewFinder.findChildView(rootView, id);
      if (progressStep == null) {
        break missingId;
      }

      id = 2131364955;
      ByopSubscriptionCV subscriptionView = (ByopSubscriptionCV) ViewFinder.findChildView(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      // The toolbar in PaymentMethodBinding is looked up under this same id.
      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365218;
      SummaryFooterCV summaryFooter = (SummaryFooterCV) ViewFinder.findChildView(rootView, id);
      if (summaryFooter == null) {
        break missingId;
      }

      id = 2131365608;
      ByopValidityCV validityView = (ByopValidityCV) ViewFinder.findChildView(rootView, id);
      if (validityView == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ByopBinding((ConstraintLayout) rootView, addOnsView, mainQuotaView, scrollView,
          progressStep, subscriptionView, toolbar, summaryFooter, validityView);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message points
    // at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
