/*
 * Gives typed access to the title, body, two icons and card container of the material_card layout,
 * whose root is a ConstraintLayout. inflate builds the tree without attaching, adds it to the
 * parent only on request, and passes the root to bind. bind resolves each child by id in a fixed
 * order and returns a binding only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView leadingIcon;

  /**
   * The lookup for this field uses the card_container id, not a card_view id.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final AppCompatTextView bodyText;

  private MaterialCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView leadingIcon,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView trailingIcon,
      @NonNull AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.cardView = cardView;
    this.trailingIcon = trailingIcon;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. Passing true for
    // attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.material_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A missing trailing_icon, for example, leaves id at that resource after title, leading_icon
    // and card_container have passed. The message after the block then names trailing_icon.
    missingId: {
      id = R.id.card_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new MaterialCardBinding((ConstraintLayout) rootView, titleText, leadingIcon, cardView,
          trailingIcon, bodyText);
    }
    // getResourceName turns the stored int into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
