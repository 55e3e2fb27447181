/*
 * Binds a date badge item laid out in a ConstraintLayout, made of an FWDateBadgeCV, a date text, a
 * divider, two icons and a label. inflate creates the view tree detached, attaches it only on
 * request and then calls bind. bind fetches the six children in order and stops at the first one
 * that is missing. The divider is kept as a plain View, so any view type under its ID is accepted.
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

import com.dortedex.net.features.obneria.ui.views.FWDateBadgeCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FwDateBadgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FWDateBadgeCV dateBadge;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * Typed as View because bind stores it without a cast; only its presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatTextView labelText;

  private FwDateBadgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FWDateBadgeCV dateBadge, @NonNull AppCompatTextView dateText,
      @NonNull View divider, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.dateBadge = dateBadge;
    this.dateText = dateText;
    this.divider = divider;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.labelText = labelText;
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
  public static FwDateBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params. The explicit addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131559245, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwDateBadgeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, the break skips the constructor call and falls through to the throw with
    // id still holding the failed resource. For example, a missing endIcon leaves id at
    // 2131364504.
    missingId: {
      id = 2131362738;
      FWDateBadgeCV dateBadge = (FWDateBadgeCV) ViewBindings.findChildViewById(rootView, id);
      if (dateBadge == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362851;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView startIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131364504;
      AppCompatImageView endIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131364514;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the new instance is
      // non-null.
      return new FwDateBadgeItemBinding((ConstraintLayout) rootView, dateBadge, dateText, divider,
          startIcon, endIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
