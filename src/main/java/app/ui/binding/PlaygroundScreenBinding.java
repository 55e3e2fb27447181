/*
 * Provides typed handles to a screen built on a ConstraintLayout holding a header, a bonus view, a
 * divider, a NestedScrollView, an empty view and an error view. The inflate overloads create the
 * root and may attach it. bind then searches for six children by ID in a fixed order and builds
 * the binding only when each one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.playground.core.ui.views.PGBonusCV;
import com.dortedex.net.features.playground.core.ui.views.PGEmptyCV;
import com.dortedex.net.features.playground.core.ui.views.PGHeaderCV;

public final class PlaygroundScreenBinding implements ViewBinding {
  /**
   * Stored with its concrete type so callers of getRoot need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PGBonusCV bonusView;

  /**
   * Plain View: its lookup is not cast, so any view class with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PGEmptyCV emptyView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final PGHeaderCV headerView;

  private PlaygroundScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PGBonusCV bonusView, @NonNull View divider, @NonNull NestedScrollView scrollView,
      @NonNull PGEmptyCV emptyView, @NonNull CustomErrorView errorView,
      @NonNull PGHeaderCV headerView) {
    this.rootView = rootView;
    this.bonusView = bonusView;
    this.divider = divider;
    this.scrollView = scrollView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaygroundScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaygroundScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; attaching here instead would
    // return the parent, which bind could not use as the root.
    View root = inflater.inflate(2131558520, parent, false);
    if (attachToParent) {
      // Attaches explicitly after inflation; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaygroundScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Each step sets id before searching, so when a lookup breaks out, id names exactly that view.
    // With six lookups the error reports only the earliest missing one: if the scroll view and the
    // error view are both absent, the scroll view is named.
    missingId: {
      id = 2131362237;
      PGBonusCV bonusView = (PGBonusCV) ViewBindings.findChildViewById(rootView, id);
      if (bonusView == null) {
        break missingId;
      }

      id = 2131362265;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362274;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362916;
      PGEmptyCV emptyView = (PGEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362948;
      // A view of another class under this ID makes the cast throw ClassCastException, not the
      // missing-view exception.
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363181;
      PGHeaderCV headerView = (PGHeaderCV) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded.
      return new PlaygroundScreenBinding((ConstraintLayout) rootView, bonusView, divider,
          scrollView, emptyView, errorView, headerView);
    }
    // Only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
