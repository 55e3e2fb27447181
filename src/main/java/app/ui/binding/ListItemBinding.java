/*
 * Binds a list row rooted in a ConstraintLayout, collecting its title, labels, value, icon,
 * caption, detail, footer and badge views into final fields. inflate produces the tree and
 * forwards the root to bind. bind searches for eleven children by ID in a fixed order and fails on
 * the first absent one with a NullPointerException that names it. contentLayout is not looked up
 * by ID, so contentLayout and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Same instance as rootView, so layout changes made through either field affect the one root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatImageView footerImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Private; only bind creates instances, after every required view has been found, so no field is
   * ever null.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView captionText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView detailText, @NonNull LinearLayoutCompat footerLayout,
      @NonNull AppCompatImageView footerImage, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView badgeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.linearLayout = linearLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
    this.footerImage = footerImage;
    this.footerText = footerText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the row's own root. When attachToParent is true, the
    // root is added by hand and parent must not be null.
    View root = inflater.inflate(2131559323, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out with id still set to the ID it was searching
    // for.
    missingId: {
      id = 2131362840;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362841;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362845;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362984;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364293;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root view itself is the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This lookup comes after contentLayout is taken from the root. That step cannot fail
      // through a missing ID, only through a ClassCastException if the root is not a
      // ConstraintLayout.
      id = 2131364465;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364557;
      LinearLayoutCompat footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364639;
      AppCompatImageView footerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = 2131365692;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365693;
      AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts need the same type, so a root of another
      // type fails at the earlier cast.
      return new ListItemBinding((ConstraintLayout) rootView, titleText, linearLayout, labelText,
          valueText, iconImage, captionText, contentLayout, detailText, footerLayout, footerImage,
          footerText, badgeText);
    }
    // Only reached after a break, so id is the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
