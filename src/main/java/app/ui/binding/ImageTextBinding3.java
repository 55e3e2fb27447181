/*
 * Exposes two AppCompatImageViews, a plain ImageView and a TextView from a layout rooted at a
 * ConstraintLayout. Instances are created only through inflate or bind. inflate inflates without
 * attaching, adds the root to parent only on request, and hands the root to bind. bind resolves
 * the four children in a fixed sequence, fails on the first absent one, and casts the root before
 * building the immutable holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelText;

  /**
   * Same class as iconView; the two are distinguished only by the id each was found under.
   */
  @NonNull
  public final AppCompatImageView badgeIcon;

  private ImageTextBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ImageView imageView,
      @NonNull TextView labelText, @NonNull AppCompatImageView badgeIcon) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imageView = imageView;
    this.labelText = labelText;
    this.badgeIcon = badgeIcon;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the returned view is the layout root; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(2131559344, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding3 bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361957;
      // Each lookup result is cast to the field's type, so a view with this id but an unrelated
      // class fails with ClassCastException rather than with the missing-view error.
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363291;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364178;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364615;
      AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root cast requires a
      // ConstraintLayout.
      return new ImageTextBinding3((ConstraintLayout) rootView, iconView, imageView, labelText,
          badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
