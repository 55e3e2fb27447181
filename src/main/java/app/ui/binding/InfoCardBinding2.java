/*
 * Binds an info card layout: two image views and three text views under a ConstraintLayout root.
 * inflate inflates the card detached, attaches it when asked and defers to bind, which resolves
 * the five children in order and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfoCardIcon;

  @NonNull
  public final AppCompatTextView tvInfoCardSubTitle;

  @NonNull
  public final AppCompatTextView tvInfoCardTitle;

  /**
   * Typed as an image view, not a button; the binding sets no listener on it, so any click
   * handling is attached by the caller.
   */
  @NonNull
  public final AppCompatImageView vInfoCardClose;

  @NonNull
  public final AppCompatTextView vlugPlan;

  private InfoCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfoCardIcon, @NonNull AppCompatTextView tvInfoCardSubTitle,
      @NonNull AppCompatTextView tvInfoCardTitle, @NonNull AppCompatImageView vInfoCardClose,
      @NonNull AppCompatTextView vlugPlan) {
    this.rootView = rootView;
    this.ivInfoCardIcon = ivInfoCardIcon;
    this.tvInfoCardSubTitle = tvInfoCardSubTitle;
    this.tvInfoCardTitle = tvInfoCardTitle;
    this.vInfoCardClose = vInfoCardClose;
    this.vlugPlan = vlugPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the card is appended after any children
    // parent already holds.
    View root = inflater.inflate(2131559220, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The block either returns or falls through to the throw; no path returns a partly filled
    // binding.
    missingId: {
      id = 2131362244;
      AppCompatImageView ivInfoCardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCardIcon == null) {
        break missingId;
      }

      id = 2131362257;
      AppCompatTextView tvInfoCardSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardSubTitle == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView tvInfoCardTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardTitle == null) {
        break missingId;
      }

      id = 2131364919;
      AppCompatImageView vInfoCardClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vInfoCardClose == null) {
        break missingId;
      }

      id = 2131364923;
      AppCompatTextView vlugPlan = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vlugPlan == null) {
        break missingId;
      }

      // Argument order must match the constructor by hand: swapping two AppCompatTextView or two
      // AppCompatImageView arguments would still compile but bind the wrong views.
      return new InfoCardBinding2((ConstraintLayout) rootView, ivInfoCardIcon, tvInfoCardSubTitle,
          tvInfoCardTitle, vInfoCardClose, vlugPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
