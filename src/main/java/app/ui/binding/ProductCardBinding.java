/*
 * Binds a product card whose root is a MaterialCardView holding a title, an icon, two
 * ConstraintLayouts, two further images and a price text. inflate creates the card detached,
 * attaches it to parent on request and hands it to bind. bind resolves the seven children in a
 * fixed order and stops at the first missing one, throwing a NullPointerException with its
 * resource name. It builds the binding only when every lookup succeeded.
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

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView priceText;

  private ProductCardBinding(@NonNull MaterialCardView rootCard,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull ConstraintLayout footerLayout,
      @NonNull AppCompatTextView priceText) {
    this.rootCard = rootCard;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is added to parent by addView only when attachToParent is true, and a null parent
    // in that case throws NullPointerException.
    View root = inflater.inflate(2131559048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131362788);
      if (titleText == null) {
        id = 2131362788;
        break missingId;
      }
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362811);
      if (iconImage == null) {
        id = 2131362811;
        break missingId;
      }
      // Lookups are not ordered by id: contentLayout is checked before firstImage even though its
      // id is larger, so if both are missing, contentLayout's name is reported.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131363408);
      if (contentLayout == null) {
        id = 2131363408;
        break missingId;
      }
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, 2131363396);
      if (firstImage == null) {
        id = 2131363396;
        break missingId;
      }
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, 2131363721);
      if (secondImage == null) {
        id = 2131363721;
        break missingId;
      }
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131364569);
      if (footerLayout == null) {
        id = 2131364569;
        break missingId;
      }
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, 2131365151);
      if (priceText == null) {
        id = 2131365151;
        break missingId;
      }
      // Reaching this line means all seven views exist; the unchecked cast still throws
      // ClassCastException if the root is not a MaterialCardView.
      return new ProductCardBinding((MaterialCardView) rootView, titleText, iconImage, contentLayout, firstImage, secondImage, footerLayout, priceText);
    }
    // The id recorded before the break is mapped back to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
