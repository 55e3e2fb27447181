/*
 * Binds an image child and a text child of a RelativeLayout root and also exposes that root a
 * second time as contentLayout. Only bind is offered, so the caller must inflate the layout first
 * and pass in its root. That root must be a RelativeLayout, or the casts fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView labelText;

  private RelativeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Bind dari root view yang sudah di-inflate.
   */
  @NonNull
  public static RelativeImageBinding bind(@NonNull View rootView) {
    // Only iconView and labelText are looked up, so only their ids can appear in the missing-view
    // error.
    int id;
    missingId: {
      id = 2131362076;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The cast of the root above happens before this lookup, so a root of the wrong type fails
      // with ClassCastException before labelText is checked.
      id = 2131365281;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // contentLayout and the cast root are the same object, so getRootView, getRoot and
      // contentLayout all return one view.
      return new RelativeImageBinding((RelativeLayout) rootView, iconView, contentLayout,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
