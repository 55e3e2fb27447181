/*
 * Gives typed access to a CardView-rooted layout with twelve required children: text and image
 * views, a frame container, a progress bar, a plain divider view and several custom widgets.
 * inflate creates the view tree without attaching it, optionally adds it to the parent, and
 * delegates to bind. bind checks each child in ascending id order and stops at the first absent
 * one, throwing a NullPointerException whose message carries that child's resource name. Only when
 * all twelve resolve does it call the private constructor, so every public field is non-null for
 * the life of the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.core.widgets.LabelCV;
import com.dortedex.net.features.myPackageDetail.ui.views.InformationTagCV;

import viewsupport.LayoutBinding;
import viewsupport.ViewFinder;

public final class PackageDetailCardBinding implements LayoutBinding {
  /**
   * The root view handed to bind, narrowed to CardView and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final InformationTagCV informationTag;

  @NonNull
  public final AppCompatTextView labelPrimaryText;

  @NonNull
  public final AppCompatTextView labelSecondaryText;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final LabelCV labelView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Typed as plain View, so any widget under its id satisfies the binding and no cast is applied
   * to it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AlertCV alertView;

  /**
   * Private; only bind calls it, after confirming all twelve children exist.
   */
  private PackageDetailCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull FrameLayout frameContainer, @NonNull InformationTagCV informationTag,
      @NonNull AppCompatTextView labelPrimaryText, @NonNull AppCompatTextView labelSecondaryText,
      @NonNull ButtonCV actionButton, @NonNull LabelCV labelView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView statusText, @NonNull View dividerView,
      @NonNull AlertCV alertView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.frameContainer = frameContainer;
    this.informationTag = informationTag;
    this.labelPrimaryText = labelPrimaryText;
    this.labelSecondaryText = labelSecondaryText;
    this.actionButton = actionButton;
    this.labelView = labelView;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.alertView = alertView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself; attaching through the inflater
    // would return the parent, which bind could not use as the root.
    View root = inflater.inflate(2131559303, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Because the order is fixed, a layout missing several children reports only the first one
    // reached; for example, with both the progress bar and the alert view absent, the message
    // names the progress bar.
    missingId: {
      id = 2131362983;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same id is bound as the second icon in CardItemBinding6 and as the arrow image in
      // ProductSummaryBinding.
      id = 2131363291;
      AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363411;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363414;
      InformationTagCV informationTag = (InformationTagCV) ViewFinder.findChildView(rootView, id);
      if (informationTag == null) {
        break missingId;
      }

      id = 2131364011;
      AppCompatTextView labelPrimaryText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (labelPrimaryText == null) {
        break missingId;
      }

      id = 2131364322;
      AppCompatTextView labelSecondaryText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (labelSecondaryText == null) {
        break missingId;
      }

      id = 2131364401;
      ButtonCV actionButton = (ButtonCV) ViewFinder.findChildView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364402;
      LabelCV labelView = (LabelCV) ViewFinder.findChildView(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131364558;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364611;
      AppCompatTextView statusText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364790;
      // The only lookup here without a cast, matching the plain View type of the field.
      View dividerView = ViewFinder.findChildView(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131365717;
      AlertCV alertView = (AlertCV) ViewFinder.findChildView(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a CardView.
      return new PackageDetailCardBinding((CardView) rootView, titleText, iconImage, frameContainer,
          informationTag, labelPrimaryText, labelSecondaryText, actionButton, labelView,
          progressBar, statusText, dividerView, alertView);
    }
    // The numeric id is turned into its resource name so the failure points at the missing layout
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
