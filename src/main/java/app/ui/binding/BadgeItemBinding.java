/*
 * Wraps an inflated badge layout whose root is a ConstraintLayout and gives typed access to its
 * label text and icon. inflate creates the view tree and hands it to bind. bind looks up each
 * child by resource ID and throws if any is absent, so every public field is non-null once an
 * instance exists.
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

public final class BadgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Refers to the same object as rootView, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout getRoot;

  private BadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout getRoot) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.getRoot = getRoot;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, and attaching happens separately below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558855, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the lookup that failed. For example, if the
    // label is found but the icon is not, id is 2131363005 when the message is built.
    missingId: {
      id = 2131362697;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363005;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      ConstraintLayout getRoot = (ConstraintLayout) rootView;

      return new BadgeItemBinding((ConstraintLayout) rootView, labelText, iconImage, getRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
