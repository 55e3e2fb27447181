/*
 * Binds a list item layout with a ConstraintLayout root holding an icon, a MaterialCardView, a
 * title, a thumbnail and a price text. inflate builds the root detached, adds it to parent when
 * asked, and passes it to bind. bind looks up the five views under the root one by one. The first
 * one not found stops the lookups and is reported by resource name in a NullPointerException, and
 * the binding is built only when all five exist.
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

import com.google.android.material.card.MaterialCardView;

public final class CardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final AppCompatTextView priceText;

  private CardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView thumbImage,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131559589, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131363295);
      if (iconImage == null) {
        id = 2131363295;
        break missingId;
      }
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, 2131364016);
      if (cardView == null) {
        id = 2131364016;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131364108);
      if (titleText == null) {
        id = 2131364108;
        break missingId;
      }
      AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, 2131364208);
      if (thumbImage == null) {
        id = 2131364208;
        break missingId;
      }
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, 2131365139);
      if (priceText == null) {
        id = 2131365139;
        break missingId;
      }
      // The root is cast unchecked, so a root view that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new CardListItemBinding((ConstraintLayout) rootView, iconImage, cardView, titleText,
          thumbImage, priceText);
    }
    // Example: if cardView and priceText are both missing, the lookups stop at cardView, so only
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
