/*
 * Binds a ConstraintLayout-rooted card layout and exposes thirteen required children: seven text
 * views, a plain ImageView, two AppCompat icons, a LinearLayoutCompat, a constraint Layer helper
 * and a CardView. inflate builds the tree detached, optionally adds it to the given parent, and
 * passes it to bind. bind looks up each child by id in a fixed order and either returns a fully
 * populated binding or throws for the first id it cannot find. No single-argument inflate overload
 * is provided, so callers always pass parent and attachToParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayoutCompat detailsLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final AppCompatImageView firstIconView;

  @NonNull
  public final AppCompatImageView secondIconView;

  /**
   * A Layer is a ConstraintLayout helper that is still a View, so it is found by id like the
   * visible children and is required in the same way.
   */
  @NonNull
  public final Layer layerView;

  @NonNull
  public final TextView badgeView;

  /**
   * Although a CardView child is required, the root of this tree is the ConstraintLayout, not the
   * card.
   */
  @NonNull
  public final CardView cardView;

  private CardSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull LinearLayoutCompat detailsLayout, @NonNull TextView labelView,
      @NonNull ImageView imageView, @NonNull TextView captionView, @NonNull TextView footerView,
      @NonNull AppCompatImageView firstIconView, @NonNull AppCompatImageView secondIconView,
      @NonNull Layer layerView, @NonNull TextView badgeView, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.detailsLayout = detailsLayout;
    this.labelView = labelView;
    this.imageView = imageView;
    this.captionView = captionView;
    this.footerView = footerView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.layerView = layerView;
    this.badgeView = badgeView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false. With a null parent the inflater has
   * no parent from which to generate layout params.
   */
  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root itself, which is what bind
    // expects as its argument.
    View root = inflater.inflate(2131558750, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only on a tree that carries all thirteen ids beneath rootView with the expected view
   * types. A child whose id matches but whose class differs fails at its cast with
   * ClassCastException.
   */
  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Order matters only for reporting. The lookups run in the sequence shown and stop at the
    // first null, so if both the price and badge views were absent, only the price id would appear
    // in the message.
    missingId: {
      id = 2131362238;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362256;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362258;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131362604;
      LinearLayoutCompat detailsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362972;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131363274;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364372;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = 2131364589;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131364590;
      AppCompatImageView firstIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = 2131364640;
      AppCompatImageView secondIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131364641;
      Layer layerView = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layerView == null) {
        break missingId;
      }

      id = 2131365042;
      TextView badgeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131365697;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new CardSummaryBinding((ConstraintLayout) rootView, titleView, subtitleView, priceView,
          detailsLayout, labelView, imageView, captionView, footerView, firstIconView,
          secondIconView, layerView, badgeView, cardView);
    }
    // id still holds the lookup that broke out of the block, and it is turned into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
