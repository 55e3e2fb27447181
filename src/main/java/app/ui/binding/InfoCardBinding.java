/*
 * Gives typed access to the views of the info_card layout, including the root layout itself under
 * a second field. inflate builds the tree detached from the parent, attaches it only when asked,
 * and passes the new root to bind. bind looks up each child in turn and stops at the first one
 * missing, reporting its resource name in a NullPointerException. It returns a binding only when
 * every lookup succeeds and the root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final ButtonCV firstButton;

  @NonNull
  public final ButtonCV secondButton;

  /**
   * contentLayout is the same object as rootView. It is set from a cast of the root rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView footerText;

  private InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull CardView infoCard,
      @NonNull ButtonCV firstButton, @NonNull ButtonCV secondButton,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.infoCard = infoCard;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. With attachToParent true, the
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Field names and ids differ in this layout: iconImage reads img_deposit, and firstButton
      // and secondButton read left_button and right_button. Renaming an id means editing the
      // matching line here.
      id = R.id.img_deposit;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.left_button;
      ButtonCV firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      ButtonCV secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds right_button. If this cast fails, it throws
      // ClassCastException directly, with no id in the message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new InfoCardBinding((ConstraintLayout) rootView, titleText, iconImage, infoCard,
          firstButton, secondButton, contentLayout, footerText);
    }
    // Names whichever id the block stopped at; for example, a missing footer_text is reported only
    // after the five earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
