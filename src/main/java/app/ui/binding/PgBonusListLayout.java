/*
 * Binds a bonus list screen with a title, a RecyclerView, an empty-state view and an error view
 * under a FrameLayout root. inflate builds the tree, attaches it to parent only on request and
 * calls bind, which finds the four children in a fixed order and throws a NullPointerException
 * naming the first one absent. The resulting instance holds each child in a non-null final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.playground.bonus.view.PGBonusEmptyStateCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PgBonusListLayout implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PGBonusEmptyStateCV bonusEmptyState;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The constructor is private; instances come only from bind after all four lookups succeed.
   */
  private PgBonusListLayout(@NonNull FrameLayout rootView,
      @NonNull PGBonusEmptyStateCV bonusEmptyState, @NonNull CustomErrorView errorView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bonusEmptyState = bonusEmptyState;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgBonusListLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps parent's layout parameters available without adding the root to
    // it yet.
    View root = inflater.inflate(2131559058, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgBonusListLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // bonusEmptyState is checked first, so when it and errorView are both missing the error
      // names bonusEmptyState's id.
      id = 2131362239;
      PGBonusEmptyStateCV bonusEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (bonusEmptyState == null) {
        break missingId;
      }

      id = 2131362240;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131362252;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same id value is used for titleText in ButtonCardLayout; each lookup is scoped to its
      // own rootView, so the shared value does not mix the two layouts.
      id = 2131365156;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws a ClassCastException.
      return new PgBonusListLayout((FrameLayout) rootView, bonusEmptyState, errorView,
          recyclerView, titleText);
    }
    // Only the failed id is resolved to a name, and the message is the fixed prefix followed by
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
