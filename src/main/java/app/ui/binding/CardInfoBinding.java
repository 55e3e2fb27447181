/*
 * Maps an inflated card layout to typed fields: a ConstraintLayout root, three text views, three
 * image views and a FrameLayout. inflate creates the view tree and hands it to bind. bind looks up
 * each child by resource id in a fixed order, and then either builds the binding through the
 * private constructor or throws naming the first id it could not find. Every field is final and
 * set once, so a binding refers to exactly one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView value;

  /**
   * Private so that instances only come from bind, which has already checked that every child is
   * present, so no field can be null.
   */
  private CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatTextView subtitle, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView badge, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.arrow = arrow;
    this.subtitle = subtitle;
    this.frame = frame;
    this.badge = badge;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent without adding it; the explicit addView below does the attaching. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(2131559201, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362246;
      // Each result is cast to the field's type, so a view with this id but a different class
      // throws ClassCastException instead of breaking out of the block.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362584;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362633;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131362635;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363287;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131365613;
      AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new CardInfoBinding((ConstraintLayout) rootView, title, icon, arrow, subtitle, frame,
          badge, value);
    }
    // id still holds the value set just before the failed lookup. For example, if title and icon
    // are found but arrow is null, the message carries the resource name of the id tried for
    // arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
