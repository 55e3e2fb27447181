/*
 * Binds a ConstraintLayout screen layout with seven children: a bonus view, a divider, a
 * NestedScrollView, an empty-state view, an error view, a header and a tab layout. Both inflate
 * overloads build the root detached and pass it to bind. The one-argument form fixes parent to
 * null and attachment to false. bind fetches the children in a fixed order, stops at the first
 * missing one and casts the root only after all seven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.playground.bonus.view.PGBonusEmptyStateCV;
import com.dortedex.net.features.playground.core.ui.views.PGBonusCV;
import com.dortedex.net.features.playground.core.ui.views.PGHeaderCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PGBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PGBonusCV bonusList;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PGBonusEmptyStateCV emptyState;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final PGHeaderCV header;

  @NonNull
  public final TabLayoutCV tabLayout;

  private PGBonusBinding(@NonNull ConstraintLayout rootView, @NonNull PGBonusCV bonusList,
      @NonNull View divider, @NonNull NestedScrollView scrollView,
      @NonNull PGBonusEmptyStateCV emptyState, @NonNull CustomErrorView errorView,
      @NonNull PGHeaderCV header, @NonNull TabLayoutCV tabLayout) {
    this.rootView = rootView;
    this.bonusList = bonusList;
    this.divider = divider;
    this.scrollView = scrollView;
    this.emptyState = emptyState;
    this.errorView = errorView;
    this.header = header;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PGBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null means the inflated root gets no layout params from a parent; callers that need
    // them should use the three-argument form with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PGBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558516, parent, false);
    // Attachment is done here instead of by the inflater, so bind always receives the inflated
    // root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PGBonusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = 2131362237;
      PGBonusCV bonusList = ViewBindings.findChildViewById(rootView, id);
      if (bonusList == null) {
        break missingId;
      }

      id = 2131362265;
      // divider is looked up as a plain View, so any view type carrying this ID satisfies the
      // check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362274;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362922;
      PGBonusEmptyStateCV emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363181;
      PGHeaderCV header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131364990;
      TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new PGBonusBinding((ConstraintLayout) rootView, bonusList, divider, scrollView,
          emptyState, errorView, header, tabLayout);
    }
    // If only the tab layout is absent, the six earlier lookups succeed and id holds the tab
    // layout's ID, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
