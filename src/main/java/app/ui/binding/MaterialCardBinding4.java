/*
 * Binds a MaterialCardView root together with a title TextView and an icon image inside it.
 * inflate creates the card, optionally attaches it, and calls bind. bind reuses the root as the
 * cardView field, looks up the two children by ID, and throws NullPointerException naming the
 * first absent one. rootView and cardView therefore always hold the same card object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding4 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  private MaterialCardBinding4(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding4 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so only layout params come from parent; the explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131559284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The card is the root itself, cast before any lookup, not a child found by ID. It can never
      // be reported as missing, but a root of another type throws ClassCastException before the
      // title lookup runs.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // From here on, id tracks the current lookup, so the catch-all message names the title if it
      // is absent and otherwise the icon.
      id = 2131362542;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new MaterialCardBinding4((MaterialCardView) rootView, cardView, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
