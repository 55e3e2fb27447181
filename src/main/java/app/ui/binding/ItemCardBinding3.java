/*
 * Binds seven views of a layout whose top view is itself a CardView. inflate creates the layout
 * under an optional parent, adds it only on request, and hands the new top view to bind. bind
 * finds six views by id in a fixed order and takes the card from the root view itself. A missing
 * id ends in a NullPointerException that names it, and a root that is not a CardView ends in a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * This is the same object as rootCard, because both come from the root view passed to bind.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemCardBinding3(@NonNull CardView rootCard,
      @NonNull LinearLayoutCompat containerLayout, @NonNull AppCompatImageView iconImage,
      @NonNull CardView cardContainer, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat footerLayout, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatTextView subtitleText) {
    this.rootCard = rootCard;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.cardContainer = cardContainer;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the same object as getRoot, typed as CardView so callers need no cast.
   */
  @NonNull
  public CardView getRootCard() {
    return rootCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(2131559616, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362586;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362587;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This is not a lookup, so it has no id and never reaches the missing-view error. Because it
      // runs after the first two lookups, a root that is not a CardView fails here with a
      // ClassCastException once those two views are found.
      CardView cardContainer = (CardView) rootView;

      id = 2131362778;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363772;
      LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364229;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131365041;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting rootView again gives the same object already held in cardContainer, so rootCard
      // and cardContainer are the same object.
      return new ItemCardBinding3((CardView) rootView, containerLayout, iconImage, cardContainer,
          titleText, footerLayout, badgeImage, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
