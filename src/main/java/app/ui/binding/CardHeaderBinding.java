/*
 * Binds a header card layout: a CardView root holding a content layout, a badge image, two text
 * views and a nested summary section. inflate creates the root detached, attaches it to parent
 * only on request, and hands it to bind, which looks up each required view under the root in a
 * fixed order. Any missing view stops the lookups with a NullPointerException naming that view's
 * resource. Otherwise the summary view is wrapped in its own LinearHeaderBinding, and everything
 * is stored in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearHeaderBinding summary;

  private CardHeaderBinding(@NonNull CardView rootCard, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearHeaderBinding summary) {
    this.rootCard = rootCard;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summary = summary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException, so a parent is needed in that case.
    View root = inflater.inflate(2131558802, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so only the first gap is reported: if both the badge and the
      // title are absent, the message names the badge's id.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362665);
      if (contentLayout == null) {
        id = 2131362665;
        break missingId;
      }
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, 2131363695);
      if (badgeImage == null) {
        id = 2131363695;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131365247);
      if (titleText == null) {
        id = 2131365247;
        break missingId;
      }
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131365248);
      if (subtitleText == null) {
        id = 2131365248;
        break missingId;
      }
      View summary = ViewBindings.findChildViewById(rootView, 2131365642);
      if (summary == null) {
        id = 2131365642;
        break missingId;
      }
      // The summary view is handed on to LinearHeaderBinding.bind, so that binding's own lookups
      // run only after all five views here were found.
      LinearHeaderBinding binding_summary = LinearHeaderBinding.bind(summary);

      return new CardHeaderBinding((CardView) rootView, contentLayout, badgeImage, titleText,
          subtitleText, binding_summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
